/*
 * Switches the detail activity to tab 0 whenever any list item is clicked, whatever its position
 * or id.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;
import android.widget.AdapterView;

class FirstTabItemClickListener implements AdapterView.OnItemClickListener {

    final StockTrendDetailActivity detailActivity;

    FirstTabItemClickListener(StockTrendDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        detailActivity.selectTab(0);
    }
}
