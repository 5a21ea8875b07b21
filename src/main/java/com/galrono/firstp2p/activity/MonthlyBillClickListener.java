package com.galrono.firstp2p.activity;

import android.view.View;

/**
 * Calls e(5) on the drawer layout when clicked.
 */
class MonthlyBillClickListener implements android.view.View.OnClickListener {
	final MonthlyBillActivity activity;

	@Override
	public void onClick(View view) {
		activity.drawerLayout.e(5);
	}

	MonthlyBillClickListener(MonthlyBillActivity monthlybillactivity) {
		activity = monthlybillactivity;
	}
}
