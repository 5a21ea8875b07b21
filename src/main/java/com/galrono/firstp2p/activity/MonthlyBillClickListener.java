/*
 * Holds the MonthlyBillActivity whose drawerLayout is acted on; the clicked view is not used, so
 * one instance can serve several views.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

/**
 * Closes the right-hand drawer when clicked.
 */
class MonthlyBillClickListener implements android.view.View.OnClickListener {
	final MonthlyBillActivity activity;

	@Override
	public void onClick(View view) {
		activity.drawerLayout.closeDrawer(5);
	}

	MonthlyBillClickListener(MonthlyBillActivity activity) {
		this.activity = activity;
	}
}
