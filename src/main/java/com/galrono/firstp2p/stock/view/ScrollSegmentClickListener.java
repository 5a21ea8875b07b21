/*
 * Debounced click handler for one segment of the scrollable segment view. It calls scrollToSegment
 * with the position fixed at construction and false.
 */
package com.galrono.firstp2p.stock.view;

import android.view.View;

import com.galrono.firstp2p.view.DebouncedClickListener;

class ScrollSegmentClickListener extends DebouncedClickListener {
    final StockScrollSegmentView segmentView;
    final int position;

    ScrollSegmentClickListener(StockScrollSegmentView segmentView, int position) {
        this.segmentView = segmentView;
        this.position = position;
    }

    @Override
    public void onSafeClick(View v) {
        this.segmentView.scrollToSegment(this.position, false);
    }
}
