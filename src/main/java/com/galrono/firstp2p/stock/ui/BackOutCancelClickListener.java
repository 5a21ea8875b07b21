package com.galrono.firstp2p.stock.ui;

import android.view.View;

import com.galrono.firstp2p.stock.bean.StockBackOutItemBean;

/**
 * A row of the back-out screen or its cancel button: asks to confirm cancelling that order.
 */
class BackOutCancelClickListener implements View.OnClickListener {
    final StockBackOutActivity owner;
    final StockBackOutItemBean item;

    BackOutCancelClickListener(StockBackOutActivity owner, StockBackOutItemBean item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The item is fixed at construction, so a reused row needs a new listener, or a click
        // cancels the old order.
        owner.showCancelDialog(item);
    }
}
