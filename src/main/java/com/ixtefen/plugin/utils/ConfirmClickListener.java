/*
 * Click handler for a dialog's confirm button: it closes the dialog first, then passes the click
 * on to the caller's listener, which must be non-null.
 */
package com.ixtefen.plugin.utils;

import android.view.View;

import com.melnetec.plugin.verify.views.UcfDialog;

final class ConfirmClickListener implements View.OnClickListener {
	final UcfDialog dialog;
	final View.OnClickListener listener;
	ConfirmClickListener(UcfDialog dialog, View.OnClickListener listener){
		this.dialog = dialog;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		listener.onClick(v);
	}
   
  }
