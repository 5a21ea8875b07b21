package com.galrono.firstp2p.activity;

import android.view.View;

class MoneyLogFirstTabClickListener implements android.view.View.OnClickListener {
	final MoneyLogActivity activity;

	@Override
	public void onClick(View view) {
		// Closes the right-hand drawer when the first tab is clicked.
		activity.drawerLayout.closeDrawer(5);
	}

	MoneyLogFirstTabClickListener(MoneyLogActivity activity) {
		this.activity = activity;
	}
}
