package com.galrono.firstp2p.activity;

import android.view.View;

class MoneyLogSecondTabClickListener implements android.view.View.OnClickListener {
	final MoneyLogActivity activity;

	@Override
	public void onClick(View view) {
		// Opens the right-hand drawer when the second tab is clicked.
		activity.drawerLayout.openDrawer(5);
	}

	MoneyLogSecondTabClickListener(MoneyLogActivity activity) {
		this.activity = activity;
	}
}
