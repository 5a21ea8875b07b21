/*
 * Runnable that passes a fixed segment array to the scroll segment view's setSegments when run, so
 * the call can be posted for later.
 */
package com.galrono.firstp2p.stock.view;

class ScrollSegmentTask implements Runnable {
    final StockScrollSegmentView segmentView;
    final String[] segments;

    ScrollSegmentTask(StockScrollSegmentView segmentView, String[] segments) {
        this.segmentView = segmentView;
        this.segments = segments;
    }

    @Override
    public void run() {
        this.segmentView.setSegments(this.segments);
    }
}
