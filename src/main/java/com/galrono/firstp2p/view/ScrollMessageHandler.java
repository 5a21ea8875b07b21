package com.galrono.firstp2p.view;

import android.os.Handler;
import android.os.Message;

/**
 * Frame loop for ScrollController: each message advances the Scroller, reports the change in Y to
 * the listener, and posts itself again until the scroll is done.
 */
class ScrollMessageHandler extends Handler {
    final ScrollController owner;

    ScrollMessageHandler(ScrollController controller) {
        this.owner = controller;
    }

    public void handleMessage(Message msg) {
        this.owner.scroller.computeScrollOffset();
        int currY = this.owner.scroller.getCurrY();
        int delta = this.owner.lastScrollY - currY;
        this.owner.lastScrollY = currY;
        if (delta != 0) {
            this.owner.listener.onScrollBy(delta);
        }
        // Within one pixel of the target, the scroll is forced to finish.
        if (Math.abs(currY - this.owner.scroller.getFinalY()) < 1) {
            this.owner.scroller.getFinalY();
            this.owner.scroller.forceFinished(true);
        }
        if (!this.owner.scroller.isFinished()) {
            this.owner.handler.sendEmptyMessage(msg.what);
        } else if (msg.what == 0) {
            this.owner.onScrollFinished();
        } else {
            this.owner.endScrolling();
        }
    }
}
