/*
 * Touch listener that returns true for every event, consuming all touches on the view it is
 * attached to so that the view's own touch handling does not run.
 */
package com.galrono.firstp2p.stock.view;

import android.view.MotionEvent;
import android.view.View;

class ScrollTogetherTouchListener implements View.OnTouchListener {
    final StockScrollTogetherView.ScrollSynchronizer controller;

    ScrollTogetherTouchListener(StockScrollTogetherView.ScrollSynchronizer controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
