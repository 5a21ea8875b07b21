/*
 * Receives the full trend rank data for StockTrendRankTotalFragment and flattens it into one list
 * for the rank adapter. Every outcome posts a DATA_REFRESH event on the EventBus and dismisses the
 * loading dialog. Success restarts the fragment's refresh timer and failure stops it. pullRefresh
 * decides which view reacts: the state layout when true, the pull-down refresh layout when false.
 */
package com.galrono.firstp2p.stock.ui;

import android.widget.Toast;

import com.galrono.firstp2p.common.RefreshEvents;
import com.galrono.firstp2p.stock.bean.StockTrendHome;
import com.galrono.firstp2p.stock.bean.StockTrendRankSelf;
import com.galrono.firstp2p.stock.bean.StockTrendRankTotal;
import com.galrono.firstp2p.stock.util.WebSocketRequestHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Callback for the rank items request.
 * 
 */
class TrendRankTotalCallback implements WebSocketRequestHelper.ResponseCallback<StockTrendRankTotal> {
    
    /**
     * The outter StockTrendRankTotalFragment instance.
     */
    final StockTrendRankTotalFragment owner;
    
    /**
     * Determine the type of request is refresh or initial.
     */
    final boolean pullRefresh;
    
    TrendRankTotalCallback(StockTrendRankTotalFragment owner,
        boolean pullRefresh) {
        this.owner = owner;
        this.pullRefresh = pullRefresh;
    }
    
    @Override
    public void onError(int errorCode, String message) {
        // The refresh timer stops first on failure, whatever the request type.
        owner.refreshTimer.stop();
        EventBus.getDefault().post(RefreshEvents.RefreshType.DATA_REFRESH);
        // For the initial load the state layout shows the error page, otherwise the message
        // appears as a long toast and the pull-down refresh is marked complete.
        if(pullRefresh){
            owner.stateLayout.showError(message);
        }
        else{
            Toast.makeText(owner.getContext(), message, Toast.LENGTH_LONG).show();
            owner.refreshLayout.onPullDownRefreshComplete();
        }
        owner.getDialogManager().dismissLoading();
        owner.requestHandle = null;
    }
    
    @Override
    public void onSuccess(StockTrendRankTotal data) {
        owner.refreshTimer.start();
        EventBus.getDefault().post(RefreshEvents.RefreshType.DATA_REFRESH);
        if(pullRefresh){
            owner.stateLayout.showNormal();
        }
        else {
            owner.refreshLayout.onPullDownRefreshComplete();
        }
        owner.getDialogManager().dismissLoading();
        // When data or its list is null, only the screen state changes and the previous items and
        // adapter are left as they were.
        if (data != null && data.getData() != null) {
            // A fresh list is built on each response rather than cleared in place, and is handed
            // to the adapter at the end.
            owner.rankItems = new ArrayList<StockTrendRankSelf>();
            StockTrendRankSelf rankitem;
            // Each group yields a header item of adapter type 0 carrying its sort attribute, rank
            // name and direction, then one type 1 item per stock with positionid counting from 0.
            // For example, groups of 3 and 2 stocks give 7 items: header, 3 stocks, header, 2
            // stocks.
            for (int i = 0; i < data.getData().size(); i++) {
                rankitem = new StockTrendRankSelf();
                StockTrendHome stockTrendHome = data.getData().get(i);
                rankitem.setAdaptertype(0);
                rankitem.setDirection(stockTrendHome.getDirection());
                rankitem.setSortArr(stockTrendHome.getSortAttr());
                rankitem.setRankname(stockTrendHome.getRankname());
                owner.rankItems.add(rankitem);
                // Stock items do not copy the group's direction; only the header carries it.
                for (int m = 0; m < data.getData().get(i).getList().size(); m++) {
                    rankitem = new StockTrendRankSelf();
                    rankitem.setAdaptertype(1);
                    rankitem.setPositionid(m);
                    rankitem.setSortArr(stockTrendHome.getSortAttr());
                    rankitem.setRankname(stockTrendHome.getRankname());
                    rankitem.setRate(data.getData().get(i).getList().get(m).getValue());
                    rankitem.setStockName(data.getData().get(i).getList().get(m).getStockname());
                    // For example, stockCode "600000" with marketCode "sh" gives the display code
                    // "600000.SH" and the combined code "sh600000", which RankItemClickListener2
                    // passes to StockTrendActivity.
                    rankitem.setSotckCode(data.getData().get(i).getList().get(m).getStockCode() + "."
                        + data.getData().get(i).getList().get(m).getMarketCode().toUpperCase());
                    rankitem.setStockPrice(data.getData().get(i).getList().get(m).getPrice());
                    rankitem.setCombineCode(data.getData().get(i).getList().get(m).getMarketCode()
                        + data.getData().get(i).getList().get(m).getStockCode());
                    owner.rankItems.add(rankitem);
                }
            }
            // The adapter is created and attached to listView only on the first successful load.
            // Later loads swap its items through replaceItems.
            if (owner.rankAdapter == null) {
                owner.rankAdapter = owner.new RankListAdapter(owner.getActivity(), owner.rankItems);
                owner.listView.setAdapter(owner.rankAdapter);
            }
            else {
                owner.rankAdapter.replaceItems(owner.rankItems);
            }
            owner.requestHandle = null;
        }
    }

}
