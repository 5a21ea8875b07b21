/*
 * Key listener for UcfDialog that keeps an unrepeated key code 84 from reaching the dialog's own
 * key handling.
 */
package com.melnetec.plugin.verify.views;

import android.content.DialogInterface;
import android.view.KeyEvent;

class UcfSearchKeyListener implements DialogInterface.OnKeyListener {
    final UcfDialog dialog;

    UcfSearchKeyListener(UcfDialog ucfDialog) {
        this.dialog = ucfDialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consumes only the first press of key code 84. Repeats and other keys pass through.
        if (keyCode != 84 || event.getRepeatCount() != 0) {
            return false;
        }
        // The up event of that press also has repeat count 0, so it is consumed too.
        return true;
    }
}
