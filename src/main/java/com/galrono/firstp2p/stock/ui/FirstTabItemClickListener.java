package com.galrono.firstp2p.stock.ui;

import android.view.View;

class FirstTabItemClickListener implements View.OnClickListener {

    final StockTrendDetailActivity detailActivity;

    FirstTabItemClickListener(StockTrendDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onClick(View view) {
        detailActivity.selectTab(0);
    }
}
