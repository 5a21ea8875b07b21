/*
 * Handles the limit-order row of the action sheet. It switches the panel to PRICE, which shows and
 * enables the price inputs, refreshes the hints and re-queries the count, and then closes the
 * sheet.
 */
package com.galrono.firstp2p.stock.trade;

import android.view.View;

import com.galrono.firstp2p.stock.ui.StockTradeFragment;
import com.galrono.firstp2p.view.ActionSheetDialog;

class PriceOptionClickListener implements View.OnClickListener {
    final ActionSheetClickListener parent;
    final ActionSheetDialog dialog;

    PriceOptionClickListener(ActionSheetClickListener actionSheetClickListener, ActionSheetDialog dialog) {
        parent = actionSheetClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        parent.panel.setPriceType(StockTradeFragment.OrderType.PRICE);
        dialog.dismiss();
    }
}
