/*
 * Debounced click handler that opens the full board list screen. It reads the fragment's category
 * at click time, so it follows whatever category the last successful load committed.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

import com.galrono.firstp2p.view.DebouncedClickListener;

class OpenBoardListClickListener extends DebouncedClickListener {
    final StockTrendIndexBoardFragment fragment;

    OpenBoardListClickListener(StockTrendIndexBoardFragment indexBoardFragment) {
        fragment = indexBoardFragment;
    }

    @Override
    public void onSafeClick(View view) {
        StockBoardListActivity.start(fragment.getContext(), fragment.category);
    }
}
