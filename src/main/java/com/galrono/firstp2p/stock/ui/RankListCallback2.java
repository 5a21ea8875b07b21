/*
 * Receives the board trend rank list for StockBoardTrendActivity and carries the sort key and
 * order the request was made with. Either outcome ends the pull-down refresh, closes the loading
 * dialog, stops the refresh button's animation and clears stockListRequest. Only success applies
 * the new sort and fills the adapter.
 */
package com.galrono.firstp2p.stock.ui;

import android.widget.Toast;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.stock.bean.StockRankListResponse;
import com.galrono.firstp2p.stock.util.WebSocketRequestHelper;

class RankListCallback2 implements WebSocketRequestHelper.ResponseCallback<StockRankListResponse> {
    
    final StockBoardTrendActivity owner;
    
    final StockBoardTrendActivity.SortKey sortKey;
    
    final StockBoardTrendActivity.SortOrder sortOrder;
    
    RankListCallback2(StockBoardTrendActivity owner, StockBoardTrendActivity.SortKey sortKey,
        StockBoardTrendActivity.SortOrder sortOrder) {
        this.owner = owner;
        this.sortKey = sortKey;
        this.sortOrder = sortOrder;
    }

    @Override
    public void onError(int code, String message) {
        // On error the applied sort stays as it was.
        owner.refreshLayout.onPullDownRefreshComplete();
        // The message from the request helper is shown unchanged in a long toast.
        Toast.makeText(owner.getActivity(), message, Toast.LENGTH_LONG).show();
        owner.getDialogManager().dismissLoading();
        owner.findViewById(R.id.btn_stock_trenddetail_refresh).clearAnimation();
        owner.stockListRequest = null;
    }

    @Override
    public void onSuccess(StockRankListResponse data) {
        owner.refreshLayout.onPullDownRefreshComplete();
        owner.getDialogManager().dismissLoading();
        owner.findViewById(R.id.btn_stock_trenddetail_refresh).clearAnimation();
        // The sort becomes the applied one only once its data has arrived, so a failed request
        // leaves the previous sort.
        owner.sortKey = sortKey;
        owner.sortOrder = sortOrder;
        // 设置走图列表显示
        owner.adapter.items.clear();
        // The clear just before this means the rows are replaced rather than appended, so a
        // repeated refresh does not duplicate stocks.
        owner.adapter.items.addAll(data.mRankList);
        // markChanged is called only after the list is fully filled, so the adapter is notified
        // once with the complete rows.
        owner.adapter.markChanged();
        owner.stockListRequest = null;
    }

}
