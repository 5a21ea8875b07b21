/*
 * Refreshes the rank-total fragment's list quietly on each timer tick, but only while its activity
 * exists and is not finishing and only once rankAdapter is set.
 */
package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.util.PeriodicHandler;

class AutoRefreshTask extends PeriodicHandler {

    final StockTrendRankTotalFragment fragment;
    AutoRefreshTask(StockTrendRankTotalFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onTick() {
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing() && fragment.rankAdapter != null) {
            fragment.loadList(false);
        }
    }
}
