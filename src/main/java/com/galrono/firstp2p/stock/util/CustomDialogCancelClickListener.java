package com.galrono.firstp2p.stock.util;

import android.app.Dialog;
import android.view.View;

/**
 * The custom dialog's cancel button: closes the dialog, then runs the caller's listener if it gave one.
 */
final class CustomDialogCancelClickListener implements View.OnClickListener {
    final View.OnClickListener listener;
    final Dialog dialog;

    CustomDialogCancelClickListener(View.OnClickListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissed first, so the caller's listener runs with the dialog already closed. A null
        // listener only closes it.
        dialog.dismiss();
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
