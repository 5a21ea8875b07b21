/*
 * Debounced click listener for one segment: it selects its stored tab position on the
 * FundScrollSegmentView, passing false.
 */
package com.galrono.firstp2p.view;

import android.view.View;

class SegmentClickListener extends DebouncedClickListener {

    final FundScrollSegmentView view;
    final int position;

    SegmentClickListener(FundScrollSegmentView view, int position) {
        this.view = view;
        this.position = position;
    }

    @Override
    public void onSafeClick(View v) {
        view.selectTab(position, false);
    }
}
