/*
 * Click listener that closes the dialog given to its constructor whenever the view it is attached
 * to is clicked.
 */
package com.galrono.firstp2p.activity;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener2 implements View.OnClickListener {
	final ZdxWebViewActivity activity;
	final Dialog dialog;

	DialogDismissClickListener2(ZdxWebViewActivity _activity, Dialog _dialog) {
		activity = _activity;
		dialog = _dialog;
	}

	@Override
	public void onClick(View v) {
		// Only the dialog is touched here.
		dialog.dismiss();
	}
}
