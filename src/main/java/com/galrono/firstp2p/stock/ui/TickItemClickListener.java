package com.galrono.firstp2p.stock.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a tick row shows the five-level quotes again, as a tap beside the list does.
 */
class TickItemClickListener implements AdapterView.OnItemClickListener {
    final StockLineActivity activity;

    TickItemClickListener(StockLineActivity activity) {
        this.activity = activity;
    }

    /**
     * The row position is ignored; every tap selects detail tab 0, the five-level quotes.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectDetailTab(0);
    }
}
