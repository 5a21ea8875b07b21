package com.galrono.firstp2p.stock.ui;

import android.view.View;

/**
 * A tap on the five-level quotes shows the tick list.
 */
class FiveLevelClickListener implements View.OnClickListener {
    final StockLineActivity activity;

    FiveLevelClickListener(StockLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Selects tab 1 whether or not it is already shown.
        activity.selectDetailTab(1);
    }
}
