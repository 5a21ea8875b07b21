/*
 * Handles the manual refresh button: it spins the tapped view and asks the page currently shown in
 * the pager to reload.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

import com.galrono.firstp2p.stock.util.StockUtils;
import com.galrono.firstp2p.view.DebouncedClickListener;

class RefreshClickListener extends DebouncedClickListener {
    final StockTrendIndexFragment owner;

    RefreshClickListener(StockTrendIndexFragment stockTrendIndexFragment) {
        owner = stockTrendIndexFragment;
    }

    @Override
    public void onSafeClick(View view) {
        StockUtils.startRotateAnimation(view);
        // The pages list and the pager share indices, so the current item picks the visible
        // fragment; the spin is cleared when the owner receives DATA_REFRESH.
        owner.pages.get(owner.trendPager.getCurrentItem()).onDataRefresh();
    }
}
