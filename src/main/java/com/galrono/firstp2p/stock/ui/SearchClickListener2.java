/*
 * Refresh click for StockBoardListActivity that starts the rotate animation on the tapped view
 * through StockUtils and asks the activity's trend board fragment to reload through onDataRefresh.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

import com.galrono.firstp2p.stock.util.StockUtils;
import com.galrono.firstp2p.view.DebouncedClickListener;

class SearchClickListener2 extends DebouncedClickListener {
    
    final StockBoardListActivity activity;
    
    SearchClickListener2(StockBoardListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View view) {
        StockUtils.startRotateAnimation(view);
        activity.trendBoardFragment.onDataRefresh();
    }

}
