/*
 * Closes a UcfDialog on click, then forwards that click unchanged to the listener it was built
 * with.
 */
package com.melnetec.plugin.utils;

import android.view.View;

import com.melnetec.plugin.verify.views.UcfDialog;

final class DismissDialogListener4 implements View.OnClickListener {
    final UcfDialog dialog;
    final View.OnClickListener listener;

    DismissDialogListener4(UcfDialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Because dismiss runs first, the delegate always sees a closed dialog, and a null
        // delegate fails after closing.
        dialog.dismiss();
        listener.onClick(view);
    }
}
