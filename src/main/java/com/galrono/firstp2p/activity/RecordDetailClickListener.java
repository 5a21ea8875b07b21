package com.galrono.firstp2p.activity;

import android.view.View;

import com.galrono.firstp2p.view.DebouncedClickListener;
import com.galrono.firstp2p.vo.ZdxInvestmentRecordItemVo;

/**
 * Taps reach onSafeClick through the debounced base, which opens the loan detail page for this
 * record.
 */
class RecordDetailClickListener extends DebouncedClickListener {
	final ZdxRecordsActivity.RecordsAdapter recordsActivity;
	final ZdxInvestmentRecordItemVo item;

	RecordDetailClickListener(ZdxRecordsActivity.RecordsAdapter _recordsActivity, ZdxInvestmentRecordItemVo _item) {
		recordsActivity = _recordsActivity;
		item = _item;
	}

	@Override
	public void onSafeClick(View v) {
		ZdxWebViewActivity.launchLoanDetail(recordsActivity.owner.activity,
				item);
	}
}
