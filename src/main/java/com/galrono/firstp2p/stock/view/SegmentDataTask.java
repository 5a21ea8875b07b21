/*
 * Runnable that passes a fixed segment array to the segment view's setSegments when run, so the
 * call can be posted.
 */
package com.galrono.firstp2p.stock.view;

class SegmentDataTask implements Runnable {
    final StockSegmentView view;
    final String[] segments;

    SegmentDataTask(StockSegmentView view, String[] segments) {
        this.view = view;
        this.segments = segments;
    }

    @Override
    public void run() {
        this.view.setSegments(this.segments);
    }
}
