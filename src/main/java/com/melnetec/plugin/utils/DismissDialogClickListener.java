/*
 * Dismisses the given dialog and then forwards the click to the wrapped listener;
 * showConfirmCancelDialog uses it for its confirm button.
 */
package com.melnetec.plugin.utils;

import android.view.View;

import com.melnetec.plugin.verify.views.UcfDialog;

// 自定义点击监听事件
final class DismissDialogClickListener implements View.OnClickListener {
	final UcfDialog dialog;
	final View.OnClickListener listener;

	DismissDialogClickListener(UcfDialog dialog, View.OnClickListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		listener.onClick(view);
	}
}
