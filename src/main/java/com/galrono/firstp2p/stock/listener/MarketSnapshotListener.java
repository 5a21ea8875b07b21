package com.galrono.firstp2p.stock.listener;

import com.galrono.firstp2p.stock.bean.StockMarketSnapshotResponse;

public interface MarketSnapshotListener {

    /**
     * Called when the refresh button asks for new data, so the page shows its refresh and reloads.
     */
    void forceRefresh();
    
    void onSnapshotUpdate(StockMarketSnapshotResponse.MarketSnapshotItem snapshotItem);
}
