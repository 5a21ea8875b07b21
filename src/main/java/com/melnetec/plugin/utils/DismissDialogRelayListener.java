/*
 * Dismisses the dialog, then relays the click to the wrapped listener;
 * showSingleButtonDialogWithLabel uses it for its labelled button.
 */
package com.melnetec.plugin.utils;

import android.view.View;

import com.melnetec.plugin.verify.views.UcfDialog;

// 自定义点击监听事件
final class DismissDialogRelayListener implements View.OnClickListener {
	final UcfDialog dialog;
	final View.OnClickListener listener;

	DismissDialogRelayListener(UcfDialog dialog, View.OnClickListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		listener.onClick(view);
	}
}
