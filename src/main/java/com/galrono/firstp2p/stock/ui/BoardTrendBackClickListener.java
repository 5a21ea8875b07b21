/*
 * Back button handler for StockBoardTrendActivity that overrides the DebouncedClickListener click
 * hook and finishes the host activity returned by the activity's getActivity.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

import com.galrono.firstp2p.view.DebouncedClickListener;

class BoardTrendBackClickListener extends DebouncedClickListener {
    
    final StockBoardTrendActivity activity;
    
    BoardTrendBackClickListener(StockBoardTrendActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View view) {
        activity.getActivity().finish();
    }

}
