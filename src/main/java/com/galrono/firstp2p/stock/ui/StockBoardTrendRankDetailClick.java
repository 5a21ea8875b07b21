/*
 * A debounced handler opens StockTrendIndexRankDetailActivity for the current board, passing the
 * activity's pending field and boardItem through createIntent.
 */
package com.galrono.firstp2p.stock.ui;

import android.content.Intent;
import android.view.View;

import com.galrono.firstp2p.view.DebouncedClickListener;

/**
 * 查看更多
 */
class StockBoardTrendRankDetailClick extends DebouncedClickListener {
    final StockBoardTrendActivity activity;

    StockBoardTrendRankDetailClick(StockBoardTrendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        Intent intent = StockTrendIndexRankDetailActivity.createIntent(activity.getContext(), activity.pending, activity.boardItem);
        activity.startActivity(intent);
    }
}
