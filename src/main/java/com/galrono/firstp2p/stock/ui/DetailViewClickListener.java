package com.galrono.firstp2p.stock.ui;

import android.view.View;

/**
 * A tap on the tick list area shows the five-level quotes again.
 */
class DetailViewClickListener implements View.OnClickListener {
    final StockLineActivity activity;

    DetailViewClickListener(StockLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Always selects tab 0, even when it is already shown.
        activity.selectDetailTab(0);
    }
}
