/*
 * Repeats MyCenterView's check-in animation while the view is refreshing. Each message restarts
 * the animator and, through the owner's handler, schedules the next message 5.2 seconds later.
 * Once refreshing stops or the activity is finishing, the next message cancels the animator and
 * sends no further message, ending the loop.
 */
package com.galrono.firstp2p.view;

import android.os.Handler;
import android.os.Message;

import com.galrono.firstp2p.common.AppLog;

class ShakeHandler extends Handler {
    final  MyCenterView owner ;
    ShakeHandler(MyCenterView owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!owner.isRefreshing || owner.activity.isFinishing()) {
            if (owner.checkinAnimator != null) {
                owner.getCheckinAnimator().cancel();
            }
        } else {
            if (owner.getCheckinAnimator().isRunning()) {
                owner.getCheckinAnimator().cancel();
            }
            owner.getCheckinAnimator().start();
            owner.getHandler().sendEmptyMessageDelayed(0, 5200);
            AppLog.logDebug("shakeHandler");
        }
    }
}
