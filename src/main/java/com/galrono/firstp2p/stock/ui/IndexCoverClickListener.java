/*
 * On a debounced click, flips the chart controller's cost-line flag and swaps the index bar's icon
 * and text between the cover and uncover resources to match the new state.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.view.DebouncedClickListener;

class IndexCoverClickListener extends DebouncedClickListener {

    final StockTrendFragment fragment;

    IndexCoverClickListener(StockTrendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSafeClick(View v) {
        // The fragment attaches this listener only when market type is not 4, so that type never
        // reaches here.
        if (fragment.trendController.isShowCostLines()) {
            fragment.indexIcon.setBackgroundResource(R.drawable.stock_icon_cover_index);
            fragment.indexText.setText(R.string.stock_cover_index);
            fragment.trendController.setShowCostLines(false);
        } else {
            fragment.indexIcon.setBackgroundResource(R.drawable.stock_icon_uncover_index);
            fragment.indexText.setText(R.string.stock_uncover_index);
            fragment.trendController.setShowCostLines(true);
        }
    }
}
