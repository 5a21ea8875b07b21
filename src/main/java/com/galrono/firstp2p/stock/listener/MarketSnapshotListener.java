package com.galrono.firstp2p.stock.listener;

import com.galrono.firstp2p.stock.bean.StockMarketSnapshotResponse;

public interface MarketSnapshotListener {

    /**
     * Called before snapshot updates arrive, so listeners can reset their state.
     */
    void onStart();
    
    void onSnapshotUpdate(StockMarketSnapshotResponse.MarketSnapshotItem snapshotItem);
}
