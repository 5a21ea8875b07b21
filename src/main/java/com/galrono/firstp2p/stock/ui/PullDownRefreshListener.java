/*
 * On pull-down, sets the trade panel's refreshPending flag before asking the trade fragment to
 * refresh, so the flag is already set when requestRefresh runs.
 */
package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.stock.ui.StockTradeFragment.TradePanel;

import ncf.widget.refreshlayout.RefreshViewLayout;

class PullDownRefreshListener implements RefreshViewLayout.OnPullDownRefreshListener {

    final TradePanel fragment;
    final StockTradeFragment parent;

    PullDownRefreshListener(TradePanel tradePanel, StockTradeFragment stockTradeFragment) {
        this.fragment = tradePanel;
        this.parent = stockTradeFragment;
    }

    @Override
    public void onPullDownRefresh() {
        fragment.refreshPending = true;
        fragment.tradeFragment.requestRefresh();
    }

}
