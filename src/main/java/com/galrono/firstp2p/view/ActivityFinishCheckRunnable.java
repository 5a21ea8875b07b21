/*
 * Shows the holder's sheet only while the holder's activity is not finishing.
 */
package com.galrono.firstp2p.view;

class ActivityFinishCheckRunnable implements Runnable {
    final ActionSheetDialog holder;

    ActivityFinishCheckRunnable(ActionSheetDialog holder){
        this.holder = holder;
    }

    @Override
    public void run() {
        if (!holder.activity.isFinishing())
            holder.sheet.show();
    }
}
