/*
 * Starts a full reload of StockGeneralFragment when the user pulls down to refresh.
 */
package com.galrono.firstp2p.stock.ui;

import ncf.widget.refreshlayout.RefreshViewLayout;

class GeneralPullRefreshListener implements RefreshViewLayout.OnPullDownRefreshListener {
    final StockGeneralFragment owner;

    GeneralPullRefreshListener(StockGeneralFragment stockGeneralFragment) {
        owner = stockGeneralFragment;
    }

    @Override
    public void onPullDownRefresh() {
        // The flags are cleared first, so markLoaded completes the pull only after all four fresh
        // responses have arrived.
        for (int i = 0; i < owner.loadedFlags.length; i++) {
            owner.loadedFlags[i] = false;
        }
        owner.refreshAll();
    }
}
