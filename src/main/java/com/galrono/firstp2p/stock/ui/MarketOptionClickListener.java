/*
 * Action-sheet entry that switches the trade panel to OrderType.MARKET and closes the sheet.
 * PriceTypeSelectClickListener builds it, and the panel is reached through that picker's fragment
 * field.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

import com.galrono.firstp2p.stock.ui.StockTradeFragment.OrderType;
import com.galrono.firstp2p.view.ActionSheetDialog;

class MarketOptionClickListener implements View.OnClickListener {

    final ActionSheetDialog dialog;
    final PriceTypeSelectClickListener picker;

    MarketOptionClickListener(PriceTypeSelectClickListener priceTypeSelectClickListener, ActionSheetDialog dialog) {
        this.picker = priceTypeSelectClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        picker.fragment.setOrderType(OrderType.MARKET);
        dialog.dismiss();
    }

}
