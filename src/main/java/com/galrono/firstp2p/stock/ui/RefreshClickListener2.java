/*
 * Handles the rank detail refresh button: it starts a rotation on the tapped view and then reloads
 * with loadData(false, true), the same call a pull-down makes.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

import com.galrono.firstp2p.stock.util.StockUtils;

class RefreshClickListener2 implements View.OnClickListener {

    final StockTrendIndexRankDetailActivity activity;

    RefreshClickListener2(StockTrendIndexRankDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StockUtils.startRotateAnimation(v);
        activity.loadData(false, true);
    }

}
