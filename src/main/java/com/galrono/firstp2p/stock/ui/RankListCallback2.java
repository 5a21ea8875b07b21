package com.galrono.firstp2p.stock.ui;

import android.widget.Toast;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.stock.bean.StockRankListResponse;
import com.galrono.firstp2p.stock.util.WebSocketRequestHelper;

class RankListCallback2 implements WebSocketRequestHelper.ResponseCallback<StockRankListResponse> {
    
    final StockBoardTrendActivity owner;
    
    final StockBoardTrendActivity.TabHolder tabHolder;
    
    final StockBoardTrendActivity.SectionHolder sectionHolder;
    
    RankListCallback2(StockBoardTrendActivity owner, StockBoardTrendActivity.TabHolder tabHolder,
        StockBoardTrendActivity.SectionHolder sectionHolder) {
        this.owner = owner;
        this.tabHolder = tabHolder;
        this.sectionHolder = sectionHolder;
    }

    @Override
    public void onError(int code, String message) {
        // On error the selected tab and section stay as they were.
        owner.stateLayout.onRequestFailure();
        owner.refreshLayout.onPullDownRefreshComplete();
        Toast.makeText(owner.getActivityContext(), message, Toast.LENGTH_LONG).show();
        owner.getDialogManager().dismissLoading();
        owner.findViewById(R.id.btn_stock_trenddetail_refresh).clearAnimation();
        owner.requestHandle = null;
    }

    @Override
    public void onSuccess(StockRankListResponse data) {
        owner.stateLayout.onRequestSuccess();
        owner.refreshLayout.onPullDownRefreshComplete();
        owner.getDialogManager().dismissLoading();
        owner.findViewById(R.id.btn_stock_trenddetail_refresh).clearAnimation();
        // The tab and section become selected only once their data has arrived, so a failed
        // request leaves the previous selection.
        owner.selectedTab = tabHolder;
        owner.selectedSection = sectionHolder;
        // 设置走图列表显示
        owner.rankAdapter.items.clear();
        // Replaces the adapter's items in place, so the adapter keeps its own list; a null rank
        // list throws.
        owner.rankAdapter.items.addAll(data.mRankList);
        owner.rankAdapter.refreshList();
        owner.sectionAdapter.notifySectionViewChanged();
        owner.requestHandle = null;
    }

}
