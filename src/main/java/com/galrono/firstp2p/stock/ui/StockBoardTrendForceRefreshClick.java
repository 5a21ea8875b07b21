/*
 * A debounced handler for the board trend refresh button starts a rotate animation on the tapped
 * view and then calls forcePullDownRefresh on the activity's refresh layout.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

import com.galrono.firstp2p.stock.util.StockUtils;
import com.galrono.firstp2p.view.DebouncedClickListener;

/**
 * 手动刷新
 */
class StockBoardTrendForceRefreshClick extends DebouncedClickListener {
    final StockBoardTrendActivity activity;

    StockBoardTrendForceRefreshClick(StockBoardTrendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        StockUtils.startRotateAnimation(v);
        // 模拟下拉刷新
        activity.refreshLayout.forcePullDownRefresh();
    }
}
