/*
 * Click handler from the records adapter that returns to TabNewMainActivity. It first invokes
 * callback 28 registered on that class with no arguments. It then starts the activity with
 * FLAG_ACTIVITY_CLEAR_TOP, so activities above an existing instance are removed.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;
import android.view.View;

import com.galrono.firstp2p.common.CommonUtil;

class GoHomeClickListener2 implements View.OnClickListener {
	final ZdxRecordsActivity.RecordsAdapter adapter;

	GoHomeClickListener2(ZdxRecordsActivity.RecordsAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		CommonUtil.invokeCallBack(TabNewMainActivity.class,
				28, new Object[0]);
		Intent intent = new Intent(adapter.owner
				.getContext(), TabNewMainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		adapter.owner.startActivity(intent);
	}
}
