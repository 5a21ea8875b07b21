/*
 * Click listener that dismisses the dialog given at construction whenever its view is clicked.
 */
package com.galrono.firstp2p.stock.util;

import android.app.Dialog;
import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
    final Dialog dialog;

    DismissDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
