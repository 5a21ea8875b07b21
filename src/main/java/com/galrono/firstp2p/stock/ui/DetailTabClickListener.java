package com.galrono.firstp2p.stock.ui;

import android.view.View;

/**
 * Switches between the five-level quotes and the tick list; the tab index is the view tag.
 */
class DetailTabClickListener implements View.OnClickListener {
    final StockLineActivity activity;

    DetailTabClickListener(StockLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int tabIndex = (Integer) v.getTag();
        // Tapping the tab already shown does nothing; the view tag must hold an Integer.
        if (tabIndex != activity.detailTabIndex) {
            activity.selectDetailTab(tabIndex);
        }
    }
}
