package com.melnetec.plugin.verify.views;

import android.view.View;

class UcfDialog$1 implements View.OnClickListener {
    final UcfDialog dialog;

    UcfDialog$1(UcfDialog ucfDialog) {
        this.dialog = ucfDialog;
    }

    @Override
    public void onClick(View v) {
        // Default confirm action in single-button mode. setConfirmBtn replaces it.
        this.dialog.dismiss();
    }
}
