/*
 * Click handler for the transfer-in fragment's service line: on each click it casts the fragment's
 * current activity to StockBaseActivity and calls showCallDialog.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

import com.galrono.firstp2p.stock.StockBaseActivity;

/**
 * The service line offers to call the service hotline.
 */
class StockTransferInServiceLineListener implements View.OnClickListener {
    final StockTransferInFragment owner;

    StockTransferInServiceLineListener(StockTransferInFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        ((StockBaseActivity) owner.getActivity()).showCallDialog();
    }
}
