/*
 * Debounced click handler for one board row that opens the board trend screen for the board item
 * captured when the listener was created.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

import com.galrono.firstp2p.stock.bean.StockBoardListResponse;
import com.galrono.firstp2p.view.DebouncedClickListener;

class BoardItemClickListener extends DebouncedClickListener {
    final StockTrendIndexBoardFragment.FullItemHolder holder;
    final StockBoardListResponse.BoardItem item;

    BoardItemClickListener(StockTrendIndexBoardFragment.FullItemHolder fullItemHolder, StockBoardListResponse.BoardItem boardItem) {
        holder = fullItemHolder;
        item = boardItem;
    }

    @Override
    public void onSafeClick(View view) {
        // The holder's fragment supplies both the context for the intent and the startActivity
        // call, so it must still be attached when the click arrives.
        holder.fragment.startActivity(StockBoardTrendActivity.createIntent(holder.fragment.getContext(), item));
    }
}
