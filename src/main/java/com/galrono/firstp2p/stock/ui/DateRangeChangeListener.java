/*
 * Receives the confirm state from the date range view and keeps StockDateSelActivity's OK button
 * in step with it: enabled with the stock_btn_red background, or disabled with the stock_btn_gray
 * background.
 */
package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.stock.view.StockDateRangeView;

class DateRangeChangeListener implements StockDateRangeView.ConfirmStateListener {

    final StockDateSelActivity activity;

    DateRangeChangeListener(StockDateSelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setConfirmEnabled(boolean enabled) {
        activity.okButton.setEnabled(enabled);
        activity.okButton.setBackgroundResource(enabled ? R.drawable.stock_btn_red : R.drawable.stock_btn_gray);
    }
}
