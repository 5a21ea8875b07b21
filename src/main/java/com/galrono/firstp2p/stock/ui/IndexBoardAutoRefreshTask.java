/*
 * Periodic tick that reloads the board summary list while it is showing.
 */
package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.util.PeriodicHandler;

class IndexBoardAutoRefreshTask extends PeriodicHandler {
    final StockTrendIndexBoardFragment fragment;

    IndexBoardAutoRefreshTask(StockTrendIndexBoardFragment indexBoardFragment) {
        fragment = indexBoardFragment;
    }

    @Override
    public void onTick() {
        // The tick is skipped when the activity is gone or finishing, in the full (non-summary)
        // view, or before the adapter has loaded once.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing() && fragment.isSummary && fragment.adapter != null && fragment.adapter.loaded) {
            fragment.loadData(false);
        }
    }
}
