/*
 * Resets the gesture view's selection state and invalidates it, so the cleared pattern is redrawn
 * on the next frame.
 */
package com.galrono.firstp2p.activity;

class GesturePWRefreshTask implements Runnable {
    final GesturePWActivity activity;

    GesturePWRefreshTask(GesturePWActivity activity) {
        this.activity=activity;
    }

    @Override
    public void run() {
        activity.gestureView.clearState();
        activity.gestureView.invalidate();
    }
}
