/*
 * Wraps a click listener so the given dialog is dismissed first and the wrapped listener then gets
 * the same view; showConfirmCancelDialog uses it for cancel.
 */
package com.melnetec.plugin.utils;

import android.view.View;

import com.melnetec.plugin.verify.views.UcfDialog;

// 自定义取消监听事件
final class DismissDialogCancelListener implements View.OnClickListener {
	final UcfDialog dialog;
	final View.OnClickListener listener;

	DismissDialogCancelListener(UcfDialog dialog,
			View.OnClickListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		listener.onClick(view);
	}
}
