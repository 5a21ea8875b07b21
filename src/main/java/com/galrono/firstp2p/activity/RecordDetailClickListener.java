/*
 * Debounced click handler for one investment record row. It opens the loan detail page in
 * ZdxWebViewActivity for that row's item, using the activity reached through the adapter's owner.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

import com.galrono.firstp2p.view.DebouncedClickListener;
import com.galrono.firstp2p.vo.ZdxInvestmentRecordItemVo;

class RecordDetailClickListener extends DebouncedClickListener {
	final ZdxRecordsActivity.RecordsAdapter adapter;
	final ZdxInvestmentRecordItemVo item;

	RecordDetailClickListener(ZdxRecordsActivity.RecordsAdapter adapter, ZdxInvestmentRecordItemVo _item) {
		this.adapter = adapter;
		item = _item;
	}

	@Override
	public void onSafeClick(View v) {
		ZdxWebViewActivity.launchLoanDetail(adapter.owner.activity,
				item);
	}
}
