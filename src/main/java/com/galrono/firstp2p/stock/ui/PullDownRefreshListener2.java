/*
 * On a pull-down refresh, sets a rotate animation on the loading view and reloads the data. It
 * uses the trend service when one is connected and requestTradeDetails otherwise.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.animation.RotateAnimation;

import ncf.widget.refreshlayout.RefreshViewLayout;

class PullDownRefreshListener2 implements RefreshViewLayout.OnPullDownRefreshListener {
    
    final StockBaseTransactionActivity activity;
    
    PullDownRefreshListener2(StockBaseTransactionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownRefresh() {
        activity.loadingView.setAnimation(new RotateAnimation(0, 360, 
            RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f));
        // A null service means no connection is in place (see DataServiceConnection), so the
        // one-off request is used instead.
        if (activity.trendDataService == null) {
            activity.requestTradeDetails();
        }
        else {
            activity.trendDataService.refreshAll();
        }
    }

}
