/*
 * Receives the entrust-count reply for a StockTradeFragment trade panel, stores the count in the
 * panel's maxCount and asks the panel to update its state; errors are ignored.
 */
package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.stock.StockRequestCallback;
import com.galrono.firstp2p.stock.bean.StockEntrustCntResponse;

class EntrustCountCallback extends StockRequestCallback<StockEntrustCntResponse> {
    final StockTradeFragment.TradePanel controller;

    EntrustCountCallback(StockTradeFragment.TradePanel tradePanel, BaseActivity baseActivity) {
        super(baseActivity);
        this.controller = tradePanel;
    }

    @Override
    public void onSuccess(StockEntrustCntResponse stockEntrustCntResponse) {
        super.onSuccess(stockEntrustCntResponse);
        // A reply can arrive after the fragment is detached; returning here stops a detached
        // fragment's panel from being changed.
        if (!this.controller.tradeFragment.isAdded()) {
            return;
        }
        this.controller.maxCount = stockEntrustCntResponse.mEntrustCnt;
        this.controller.updateState();
    }

    @Override
    public void onError(String code, String message) {
    }
}
