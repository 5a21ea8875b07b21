/*
 * Copies a tapped quote price into the price box, formatted by the panel, and starts a
 * PriceHighlighter from the tapped text to the box. Clicks are debounced, and market orders or
 * views that are not TextViews are ignored.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;
import android.widget.TextView;

import com.galrono.firstp2p.stock.ui.StockTradeFragment.OrderType;
import com.galrono.firstp2p.stock.ui.StockTradeFragment.TradePanel;
import com.galrono.firstp2p.view.DebouncedClickListener;

/**
 * 点击盘口买入/卖出价格（textview）时，填充到价格窗口
 * 
 */
class PriceTextClickListener extends DebouncedClickListener {

    final TradePanel fragment;

    PriceTextClickListener(TradePanel tradePanel) {
        this.fragment = tradePanel;
    }

    @Override
    public void onSafeClick(View v) {
        // 市价单不填充价格
        if (!(v instanceof TextView) || fragment.orderType == OrderType.MARKET)
            return;

        // Any exception, including text that does not parse as a number, is swallowed, so the box
        // is left unchanged and no highlight runs.
        try {
            double dealtPrice = Double.parseDouble(((TextView) v).getText().toString());
            fragment.priceEdit.setText(fragment.formatPrice(dealtPrice));
            fragment.priceEdit.setSelection(fragment.priceEdit.getText().length());

            new PriceHighlighter((TextView) v, fragment.priceEdit).start();
        } catch (Exception e) {
        }
    }

}
