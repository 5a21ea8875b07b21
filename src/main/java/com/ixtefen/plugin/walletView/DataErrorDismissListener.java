/*
 * Button listener for the wallet home view's data error dialog.
 */
package com.ixtefen.plugin.walletView;

import android.content.DialogInterface;

/**
 * Dialog button handler that only dismisses the dialog.
 */
class DataErrorDismissListener implements DialogInterface.OnClickListener {
	final WXWalletHomeView owner;

	DataErrorDismissListener(WXWalletHomeView view) {
		owner = view;
	}

	@Override
	public void onClick(DialogInterface dialog, int arg1) {
		// A null dialog is skipped; the button index is not checked, so every button dismisses.
		if (dialog != null)
			dialog.dismiss();
	}
}
