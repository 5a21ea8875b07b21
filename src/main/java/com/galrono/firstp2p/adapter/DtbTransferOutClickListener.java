/*
 * Builds the same kind of bean as the row click, but with mode 2 of the loan url and the confirm
 * type. It then opens the transfer web screen from the adapter's activity.
 */
package com.galrono.firstp2p.adapter;

import android.view.View;

import com.galrono.firstp2p.activity.DtbTransWebviewActivity;
import com.galrono.firstp2p.bean.DtbTransBean;
import com.galrono.firstp2p.util.DtbShareMapper;
import com.galrono.firstp2p.vo.DTBInvestmentVo;

/**
 * Transfer button of the row: opens the apply-transfer page of the loan.
 */
class DtbTransferOutClickListener implements View.OnClickListener {
	final DtbInvestmentAdapter adapter;
	final DTBInvestmentVo.DataEntity item;

	DtbTransferOutClickListener(DtbInvestmentAdapter adapter, DTBInvestmentVo.DataEntity item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		DtbTransBean bean = new DtbTransBean();
		bean.setDealid(item.getDealLoanId());
		bean.setUrl(DtbShareMapper.buildDetailUrl(item.getDealLoanId(), 2));
		bean.setType(DtbTransBean.TYPE_CONFIRM);
		// Unlike the row click, transferability is not taken from the status here; it is always
		// false for this page.
		bean.setCanTrans(false);
		adapter.activity.startActivity(DtbTransWebviewActivity.createIntent(adapter.activity, bean));
	}
}
