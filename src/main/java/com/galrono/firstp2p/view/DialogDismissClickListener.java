/*
 * A click listener that dismisses the ActionSheetDialog it was given, whichever view was clicked.
 */
package com.galrono.firstp2p.view;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final ActionSheetDialog dialog;

    DialogDismissClickListener(ActionSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
