/*
 * Click handler that dismisses the dialog it was built with; the download warning dialog uses it
 * for its cancel button.
 */
package com.galrono.firstp2p.util;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
    final Dialog dialog;

    DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
