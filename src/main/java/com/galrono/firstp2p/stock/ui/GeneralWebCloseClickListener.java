/*
 * Close handler that finishes StockGeneralWebActivity without setting a result.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

class GeneralWebCloseClickListener implements View.OnClickListener {

    private final StockGeneralWebActivity activity;

    GeneralWebCloseClickListener(StockGeneralWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
