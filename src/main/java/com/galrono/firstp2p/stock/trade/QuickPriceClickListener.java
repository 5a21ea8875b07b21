/*
 * Copies a tapped quote price into the panel's price field. The tapped TextView's text is parsed
 * as a double, formatted by the panel's formatPrice, and written into the price edit with the
 * cursor at the end. A scale animation then runs from the tapped view to the price field. Taps on
 * views that are not TextViews, or taps while the panel's price type is MARKET, do nothing. Text
 * that fails to parse is silently ignored.
 */
package com.galrono.firstp2p.stock.trade;

import android.view.View;
import android.widget.TextView;

import com.galrono.firstp2p.stock.ui.StockTradeFragment;
import com.galrono.firstp2p.view.DebouncedClickListener;

class QuickPriceClickListener extends DebouncedClickListener {
    final QuickTradePanel quickTradePanel;

    QuickPriceClickListener(QuickTradePanel quickTradePanel) {
        this.quickTradePanel = quickTradePanel;
    }

    @Override
    public void onSafeClick(View view) {
        if (!(view instanceof TextView) || quickTradePanel.priceType == StockTradeFragment.OrderType.MARKET) {
            return;
        }
        try {
            double price = Double.parseDouble(((TextView) view).getText().toString());
            quickTradePanel.priceEdit.setText(quickTradePanel.formatPrice(price));
            quickTradePanel.priceEdit.setSelection(quickTradePanel.priceEdit.getText().length());
            quickTradePanel.new ButtonScaleAnimation((TextView) view, quickTradePanel.priceEdit).start();
        } catch (Exception e) {
        }
    }
}
