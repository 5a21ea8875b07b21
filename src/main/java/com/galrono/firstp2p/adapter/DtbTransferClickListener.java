/*
 * Row click that opens the loan's detail web page. The url is built from the loan id with mode 1,
 * and the bean is marked as a detail view.
 */
package com.galrono.firstp2p.adapter;

import android.view.View;

import com.galrono.firstp2p.activity.DtbTransWebviewActivity;
import com.galrono.firstp2p.bean.DtbTransBean;
import com.galrono.firstp2p.util.DtbShareMapper;
import com.galrono.firstp2p.vo.DTBInvestmentVo;

/**
 * Opens the loan detail page of the row; its transfer bar shows only for a transferable loan
 * (status 2).
 */
class DtbTransferClickListener implements View.OnClickListener {
	final DtbInvestmentAdapter adapter;
	final DTBInvestmentVo.DataEntity item;

	DtbTransferClickListener(DtbInvestmentAdapter adapter, DTBInvestmentVo.DataEntity item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		DtbTransBean bean = new DtbTransBean();
		bean.setDealid(item.getDealLoanId());
		bean.setUrl(DtbShareMapper.buildDetailUrl(item.getDealLoanId(), 1));
		bean.setType(DtbTransBean.TYPE_DETAIL);
		// Only status 2 sets canTrans; any other status, 1 for example, opens the page without the
		// transfer option.
		bean.setCanTrans(item.getStatus() == 2);
		adapter.activity.startActivity(DtbTransWebviewActivity.createIntent(adapter.activity, bean));
	}
}
