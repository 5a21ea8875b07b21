/*
 * Debounced click handler that opens the board trend screen for the adapter row at a fixed
 * position.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

import com.galrono.firstp2p.view.DebouncedClickListener;

class BoardTrendPositionClickListener extends DebouncedClickListener {
    final StockTrendIndexBoardFragment.BoardListAdapter itemsHolder;
    final int position;

    BoardTrendPositionClickListener(StockTrendIndexBoardFragment.BoardListAdapter boardListAdapter, int i) {
        itemsHolder = boardListAdapter;
        position = i;
    }

    @Override
    public void onSafeClick(View view) {
        // The item is looked up by position at click time, so it reflects what the adapter's list
        // holds then, and the position must still be inside that list.
        itemsHolder.fragment.startActivity(StockBoardTrendActivity.createIntent(itemsHolder.fragment.getContext(), itemsHolder.items.get(position)));
    }
}
