package com.galrono.firstp2p.stock.ui;

import android.text.TextUtils;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.stock.StockRequestCallback;
import com.galrono.firstp2p.stock.bean.StockBackOutBean;
import com.galrono.firstp2p.stock.view.StockLoadStateLayout;

/**
 * A page of the back-out screen's list. An empty browIndex marks the first page, which replaces
 * the list; later pages are appended. Either way the title's refresh icon stops spinning.
 */
class BackOutListCallback extends StockRequestCallback<StockBackOutBean> {
    final StockBackOutActivity owner;
    final String browIndex;

    BackOutListCallback(StockBackOutActivity owner, BaseActivity activity, String browIndex) {
        super(activity);
        this.owner = owner;
        this.browIndex = browIndex;
    }

    @Override
    public void onSuccess(StockBackOutBean obj) {
        super.onSuccess(obj);
        owner.refreshIconView.clearAnimation();
        // lastBrowIndex is stored from every answer, first page or not, so it always points past
        // the latest page received.
        owner.lastBrowIndex = obj.browIndex;
        // The request's own index, not the answer's, decides between clearing and appending. Null
        // and empty both count as the first page.
        if (TextUtils.isEmpty(browIndex)) {
            owner.backOutItems.clear();
        }
        owner.backOutItems.addAll(obj.entrusts);
        // Emptiness is judged on the merged list, so an empty later page keeps the earlier rows
        // shown.
        if (owner.backOutItems.isEmpty()) {
            owner.loadStateLayout.showCustom(R.drawable.stock_v3_img_state_empty_record, "今日暂时没有委托记录");
        } else if (owner.loadStateLayout.getLoadState() != StockLoadStateLayout.LoadState.NORMAL) {
            owner.loadStateLayout.showNormal();
        }
        // A first page makes loading more possible again.
        if (TextUtils.isEmpty(browIndex)) {
            owner.refreshLayout.onPullDownRefreshComplete(true);
        } else {
            owner.refreshLayout.onPullUpRefreshComplete();
        }
        // A page of fewer than 15 rows is the last one.
        if (obj.entrusts.size() < 15) {
            // A page of exactly 15 rows still allows another pull-up, which may return 0 rows.
            owner.refreshLayout.onPullUpRefreshNoMore();
        }
        owner.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String code, String message) {
        super.onError(code, message);
        owner.refreshIconView.clearAnimation();
        // A failure during the full-screen loading state shows the error view. Otherwise the rows
        // stay and only the pull indicator stops.
        if (owner.loadStateLayout.getLoadState() == StockLoadStateLayout.LoadState.LOADING) {
            owner.loadStateLayout.showError();
        } else if (TextUtils.isEmpty(browIndex)) {
            owner.refreshLayout.onPullDownRefreshComplete();
        } else {
            owner.refreshLayout.onPullUpRefreshComplete();
        }
    }
}
