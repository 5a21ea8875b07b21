/*
 * Closes the rank detail activity by finishing it when its close view is tapped.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

class CloseClickListener4 implements View.OnClickListener {

    final StockTrendIndexRankDetailActivity activity;

    CloseClickListener4(StockTrendIndexRankDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
