package com.galrono.firstp2p.view;

/**
 * Connects ScrollController to WheelView. It flags and reports the start and end of scrolling, and
 * applies each delta through doScroll. On release it starts a scroll of scrollingOffset, whose
 * reported deltas bring the offset back to 0.
 */
class WheelScrollListener implements ScrollController.ScrollListener {
    final WheelView wheelView;

    WheelScrollListener(WheelView view) {
        wheelView = view;
    }

    public void onScrollStart() {
        wheelView.scrollingPerformed = true;
        wheelView.notifyScrollingStarted();
    }

    public void onScrollBy(int delta) {
        wheelView.doScroll(delta);
        int itemHeight = wheelView.getHeight();
        // scrollingOffset is clamped to plus or minus the wheel's getHeight(), and any running
        // scroll stops when it reaches that bound.
        if (wheelView.scrollingOffset > itemHeight) {
            wheelView.scrollingOffset = itemHeight;
            wheelView.scroller.stopScroll();
        } else if (wheelView.scrollingOffset < -itemHeight) {
            wheelView.scrollingOffset = -itemHeight;
            wheelView.scroller.stopScroll();
        }
    }

    public void onScrollEnd() {
        if (wheelView.scrollingPerformed) {
            wheelView.notifyScrollingFinished();
            wheelView.scrollingPerformed = false;
        }
        wheelView.scrollingOffset = 0;
        wheelView.invalidate();
    }

    public void onScrollRelease() {
        // Offsets of one pixel or less are left as they are; a time of 0 gives a 400 ms settle.
        if (Math.abs(wheelView.scrollingOffset) > 1) {
            wheelView.scroller.startScroll(wheelView.scrollingOffset, 0);
        }
    }
}
