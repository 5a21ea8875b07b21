package com.galrono.firstp2p.activity;

import android.view.View;

class MoneyLogSecondTabClickListener implements android.view.View.OnClickListener {
	final MoneyLogActivity activity;

	@Override
	public void onClick(View view) {
		// Calls d(5) on the drawer layout when the second tab is clicked.
		activity.drawerLayout.d(5);
	}

	MoneyLogSecondTabClickListener(MoneyLogActivity moneylogactivity) {
		activity = moneylogactivity;
	}
}
