/*
 * Adapts a click callback so that the dialog closes first; CommonUtils uses it for the cancel
 * button of showCancelableDialog and showTextTwoButtonDialog.
 */
package com.melnetec.plugin.verify.utils;

import android.view.View;

import com.melnetec.plugin.verify.views.UcfDialog;

final class CancelDismissListener implements View.OnClickListener {
    final UcfDialog dialog;
    final View.OnClickListener listener;

    CancelDismissListener(UcfDialog dialog,
                          View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(final View v) {
        // The dialog is dismissed before the callback runs, and a null listener would throw here.
        dialog.dismiss();
        listener.onClick(v);
    }
}
