/*
 * Runnable that smoothly scrolls the FundScrollSegmentView horizontally to targetX, keeping
 * vertical offset 0.
 */
package com.galrono.firstp2p.view;

class SmoothScrollRunnable implements Runnable {

    final FundScrollSegmentView view;
    final int targetX;

    SmoothScrollRunnable(FundScrollSegmentView view, int targetX) {
        this.view = view;
        this.targetX = targetX;
    }

    @Override
    public void run() {
        view.smoothScrollTo(targetX, 0);
    }
}
