/*
 * Debounced click handler that shows the board category popup.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

import com.galrono.firstp2p.view.DebouncedClickListener;

class ShowCategoryPopupClickListener extends DebouncedClickListener {
    final StockTrendIndexBoardFragment.SummarySectionHolder summaryHolder;

    ShowCategoryPopupClickListener(StockTrendIndexBoardFragment.SummarySectionHolder summarySectionHolder) {
        summaryHolder = summarySectionHolder;
    }

    @Override
    public void onSafeClick(View view) {
        // The popup holder is built on the first click and reused after that; the qualified new
        // binds it to the summary holder's fragment.
        if (summaryHolder.categoryPopup == null) {
            summaryHolder.categoryPopup = summaryHolder.fragment.new BoardCategoryPopupHolder();
        }
        summaryHolder.categoryPopup.show();
    }
}
