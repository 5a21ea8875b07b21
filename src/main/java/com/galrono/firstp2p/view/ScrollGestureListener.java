package com.galrono.firstp2p.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gesture listener for ScrollController that turns a fling into a Scroller fling and starts the
 * frame messages that apply it.
 */
class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
    final ScrollController scrollController;

    ScrollGestureListener(ScrollController controller) {
        this.scrollController = controller;
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return true;
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        this.scrollController.lastScrollY = 0;
        // Velocity is negated because ScrollMessageHandler reports lastScrollY minus currY, which
        // keeps the finger's direction; the Y limits sit at the int extremes, so the fling is
        // unbounded.
        this.scrollController.scroller.fling(0, this.scrollController.lastScrollY, 0, (int) -velocityY, 0, 0, -2147483647, 2147483647);
        this.scrollController.sendMessage(0);
        return true;
    }
}
