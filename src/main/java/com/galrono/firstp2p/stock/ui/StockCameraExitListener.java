/*
 * Dialog button handler for the camera screen: it dismisses the dialog first and then finishes the
 * camera activity.
 */
package com.galrono.firstp2p.stock.ui;

import android.content.DialogInterface;

class StockCameraExitListener implements DialogInterface.OnClickListener {
    final StockCameraActivity activity;

    StockCameraExitListener(StockCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
