/*
 * On every touch of the number field, it hides the system keyboard and lets the field process the
 * touch with its input type blanked. It then shows the activity's keyBoard popup, anchored to
 * createView at the bottom centre. The field and the anchor are fixed at construction, while
 * keyBoard is read from the activity on each touch.
 */
package com.melnetec.plugin.activity;

import android.text.InputType;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.melnetec.plugin.views.NumberEditText;

/**
 * Shows NumKeyBoard in place of the system keyboard while still letting the field handle the
 * touch.
 */
class PayKeyBoardTouchListener implements View.OnTouchListener {
	final PayActivity activity;
	private final View createView;
	private final NumberEditText inputEdt;

	PayKeyBoardTouchListener(PayActivity activity, NumberEditText inputEdt,
			View createView) {
		this.activity = activity;
		this.inputEdt = inputEdt;
		this.createView = createView;
	}

	public boolean onTouch(View v, MotionEvent event) {
		InputMethodManager imm = (InputMethodManager) this.activity
				.getSystemService("input_method");

		// HIDE_NOT_ALWAYS hides the keyboard only when it was not explicitly asked to show.
		imm.hideSoftInputFromWindow(this.inputEdt.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		int inputTypeBackup = this.inputEdt.getInputType();
		// Input type is cleared only for the touch so the cursor moves without the IME opening,
		// then restored.
		this.inputEdt.setInputType(InputType.TYPE_NULL);
		// The field is called directly instead of returning false, because it has to see the event
		// while its input type is TYPE_NULL.
		this.inputEdt.onTouchEvent(event);
		this.inputEdt.setInputType(inputTypeBackup);

		// Runs for every motion event, including moves and lifts, so show and update may be called
		// several times in one gesture.
		this.activity.keyBoard.showAtLocation(this.createView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

		// Focusable lets the popup take focus; update applies that change to the popup already on
		// screen.
		this.activity.keyBoard.setFocusable(true);
		this.activity.keyBoard.update();
		// Returns true to consume the event, since it was already passed to the field.
		return true;
	}
}
