/*
 * Counts clicks down on the shared TesterEntryBinder.clickCountdown; earlier clicks show a toast
 * with the remaining count. From 5, the fifth click opens TesterChooseActivity and resets the
 * count to 5.
 */
package com.galrono.firstp2p.util;

import android.content.Intent;
import android.view.View;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.activity.TesterChooseActivity;

final class TesterClickListener implements View.OnClickListener {
	final BaseActivity activity;
	TesterClickListener(final BaseActivity act) { activity = act; }
	@Override
	public void onClick(View v) {
		--TesterEntryBinder.clickCountdown;
		if (TesterEntryBinder.clickCountdown <= 0) {
			Intent i = new Intent(this.activity, TesterChooseActivity.class);
			this.activity.startActivity(i);
			TesterEntryBinder.clickCountdown = 5;
		} else {
			activity.showToast("再按" + TesterEntryBinder.clickCountdown + "次进入测试地址更变页面");
		}
	}
}
