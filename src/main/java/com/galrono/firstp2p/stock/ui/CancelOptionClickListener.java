/*
 * Closes the order-type action sheet without changing the order type. PriceTypeSelectClickListener
 * attaches it to the sheet's cancel entry together with the same dialog it shows.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

import com.galrono.firstp2p.view.ActionSheetDialog;

class CancelOptionClickListener implements View.OnClickListener {

    final PriceTypeSelectClickListener picker;
    final ActionSheetDialog dialog;

    CancelOptionClickListener(PriceTypeSelectClickListener priceTypeSelectClickListener, ActionSheetDialog dialog) {
        this.picker = priceTypeSelectClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
