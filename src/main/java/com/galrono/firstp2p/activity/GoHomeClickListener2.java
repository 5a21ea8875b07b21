package com.galrono.firstp2p.activity;

import android.content.Intent;
import android.view.View;

import com.galrono.firstp2p.common.CommonUtil;

class GoHomeClickListener2 implements View.OnClickListener {
	final ZdxRecordsActivity.RecordsAdapter recordsActivity;

	GoHomeClickListener2(ZdxRecordsActivity.RecordsAdapter _recordsActivity) {
		recordsActivity = _recordsActivity;
	}

	@Override
	public void onClick(View v) {
		// Tells the main tab activity about action 28 before opening it.
		CommonUtil.invokeCallBack(TabNewMainActivity.class,
				28, new Object[0]);
		Intent intent = new Intent(recordsActivity.owner
				.getContext(), TabNewMainActivity.class);
		// CLEAR_TOP removes the activities stacked above the main one.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		recordsActivity.owner.startActivity(intent);
	}
}
