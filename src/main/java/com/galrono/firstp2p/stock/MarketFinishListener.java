/*
 * Click listener that closes the market activity it was given by calling finish when the view is
 * tapped.
 */
package com.galrono.firstp2p.stock;

import android.view.View;

class MarketFinishListener implements android.view.View.OnClickListener{
    final StockBaseActivity.StockMarketBaseActivity activity;

    MarketFinishListener(StockBaseActivity.StockMarketBaseActivity stockmarketbaseactivity) {
        activity = stockmarketbaseactivity;
    }

    public void onClick(View view) {
        activity.finish();

    }
}
