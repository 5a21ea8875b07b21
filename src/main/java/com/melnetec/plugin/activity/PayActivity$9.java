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
class PayActivity$9 implements View.OnTouchListener {
	final PayActivity this$0;
	private final View val$createView;
	private final NumberEditText val$inputEdt;

	PayActivity$9(PayActivity payactivity, NumberEditText numberedittext,
			View view) {
		this.this$0 = payactivity;
		this.val$inputEdt = numberedittext;
		this.val$createView = view;
	}

	public boolean onTouch(View v, MotionEvent event) {
		InputMethodManager imm = (InputMethodManager) this.this$0
				.getSystemService("input_method");

		imm.hideSoftInputFromWindow(this.val$inputEdt.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		int inputTypeBackup = this.val$inputEdt.getInputType();
		// Input type is cleared only for the touch so the cursor moves without the IME opening,
		// then restored.
		this.val$inputEdt.setInputType(InputType.TYPE_NULL);
		this.val$inputEdt.onTouchEvent(event);
		this.val$inputEdt.setInputType(inputTypeBackup);

		this.this$0.keyBoard.showAtLocation(this.val$createView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

		this.this$0.keyBoard.setFocusable(true);
		this.this$0.keyBoard.update();
		// Returns true to consume the event, since it was already passed to the field.
		return true;
	}
}
