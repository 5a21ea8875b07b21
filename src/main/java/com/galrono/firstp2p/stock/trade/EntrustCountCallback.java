/*
 * Receives the entrust-count response for the quick trade panel. On success it stores mEntrustCnt
 * as the panel's availableCount and then asks the panel to refresh its hints. On error nothing is
 * changed, so availableCount keeps whatever value it had before.
 */
package com.galrono.firstp2p.stock.trade;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.stock.bean.StockEntrustCntResponse;
import com.galrono.firstp2p.stock.StockRequestCallback;

class EntrustCountCallback extends StockRequestCallback<StockEntrustCntResponse> {
    final QuickTradePanel quickTradePanel;

    EntrustCountCallback(QuickTradePanel quickTradePanel, BaseActivity baseActivity) {
        super(baseActivity);
        this.quickTradePanel = quickTradePanel;
    }

    @Override
    public void onSuccess(StockEntrustCntResponse stockEntrustCntResponse) {
        super.onSuccess(stockEntrustCntResponse);
        quickTradePanel.availableCount = stockEntrustCntResponse.mEntrustCnt;
        quickTradePanel.refreshHints();
    }

    @Override
    public void onError(String code, String message) {
    }
}
