/*
 * Callback contract for stock trend data: register a TrendListener, load by code, receive two
 * result strings per code, toggle a loading state and signal completion.
 */
package com.galrono.firstp2p.stock.listener;

import com.galrono.firstp2p.stock.service.StockTrendDataProvideService;

/**
 * 
 * Description : 个股走势数据回调
 */
public interface StockTrendCallback {
    
    void registerListener(StockTrendDataProvideService.TrendListener listener);
    
    void loadData(String code, StockTrendDataProvideService.TrendListener mDataListener);
    
    void onResult(String code, String daystock, String fivestock);
    
    void setLoading(boolean needWaiting);
    
    void onComplete();
}
