/*
 * Click handler for the single button of a notice dialog: it dismisses the dialog, then calls the
 * caller's listener, which must not be null.
 */
package com.ixtefen.plugin.utils;

import android.view.View;

import com.melnetec.plugin.verify.views.UcfDialog;

final class DismissClickListener implements View.OnClickListener {
	final UcfDialog dialog;
	final View.OnClickListener listener;
	DismissClickListener(UcfDialog dialog, View.OnClickListener listener){
		this.dialog = dialog;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		listener.onClick(v);
	}
   
  }
