/*
 * Dialog button handler that exits the video flow through the activity's controller, then sends a
 * broadcast with the exitMain action. The button index is ignored, so every button wired to it
 * does the same.
 */
package com.galrono.firstp2p.stock.ui;

import android.content.DialogInterface;
import android.content.Intent;

class ExitDialogClickListener implements DialogInterface.OnClickListener {
    
    final StockVideoActivity activity;
    
    ExitDialogClickListener(StockVideoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.controller.exit(activity);
        Intent exitIntent = new Intent("com.galrono.firstp2p.exitMain");
        activity.sendBroadcast(exitIntent);
    }
}
