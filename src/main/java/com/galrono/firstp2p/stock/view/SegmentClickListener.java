/*
 * Debounced click handler that selects a tab in the segment view, calling selectTab with the
 * position fixed at construction and false.
 */
package com.galrono.firstp2p.stock.view;

import android.view.View;

import com.galrono.firstp2p.view.DebouncedClickListener;

class SegmentClickListener extends DebouncedClickListener {
    final int position;
    final StockSegmentView view;

    SegmentClickListener(StockSegmentView view, int position) {
        this.view = view;
        this.position = position;
    }

    @Override
    public void onSafeClick(View v) {
        this.view.selectTab(this.position, false);
    }
}
