/*
 * Hides the soft keyboard on any touch of the view it is set on.
 */
package com.galrono.firstp2p.stock.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SetPswTouchListener implements View.OnTouchListener {
	final StockSetPswActivity activity;

	SetPswTouchListener(StockSetPswActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// peekDecorView returns null when the window has no decor yet, and then there is no window
		// token to hide with.
		View view = activity.getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(
					Context.INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
		// Returning false leaves the event unconsumed, so the touched view still handles it.
		return false;
	}
}
