/*
 * Any touch on the view dismisses the activity's popup window and returns true, marking the event
 * as consumed so the view does no further handling of it.
 */
package com.galrono.firstp2p.activity;

import android.view.MotionEvent;
import android.view.View;

class MonthlyBillTouchDismissListener implements android.view.View.OnTouchListener {
	final MonthlyBillActivity activity;

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		activity.getPopupWindow().dismiss();
		return true;
	}

	MonthlyBillTouchDismissListener(MonthlyBillActivity activity) {
		this.activity = activity;
	}
}
