package com.galrono.firstp2p.activity;

import android.view.View;

class MoneyLogFirstTabClickListener implements android.view.View.OnClickListener {
	final MoneyLogActivity activity;

	@Override
	public void onClick(View view) {
		// Calls e(5) on the drawer layout when the first tab is clicked.
		activity.drawerLayout.e(5);
	}

	MoneyLogFirstTabClickListener(MoneyLogActivity moneylogactivity) {
		activity = moneylogactivity;
	}
}
