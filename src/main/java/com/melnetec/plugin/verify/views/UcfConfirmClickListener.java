/*
 * Confirm-button handler for UcfDialog that dismisses the dialog it was built with on any tap.
 */
package com.melnetec.plugin.verify.views;

import android.view.View;

class UcfConfirmClickListener implements View.OnClickListener {
    final UcfDialog dialog;

    UcfConfirmClickListener(UcfDialog ucfDialog) {
        this.dialog = ucfDialog;
    }

    @Override
    public void onClick(View v) {
        // Default confirm action in single-button mode. setConfirmBtn replaces it.
        this.dialog.dismiss();
    }
}
