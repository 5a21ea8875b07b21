/*
 * Steps the price field up or down by one tick and writes it back formatted by the panel. The tick
 * is the quote's mMinimalPrice, or 0.01 when there is no quote or the tick is zero.
 */
package com.galrono.firstp2p.stock.trade;

import android.view.View;

import com.galrono.firstp2p.stock.util.StockUtils;

import java.math.BigDecimal;

class PriceStepClickListener implements View.OnClickListener {
    final QuickTradePanel panel;

    PriceStepClickListener(QuickTradePanel quickTradePanel) {
        panel = quickTradePanel;
    }

    @Override
    public void onClick(View v) {
        double unit = 0.01d;
        String u = "0.01";
        if (panel.tradeQuote!=null && panel.tradeQuote.mMinimalPrice!=0) {
            unit = panel.tradeQuote.mMinimalPrice;
            u = ""+panel.tradeQuote.mMinimalPrice;
        }
        double step = 0;
        if (v == panel.plusPriceView) {
            step = unit;
        } else {
            step = -unit;
        }
        double price = 0d;
        try {
            // Text that does not parse counts as 0, so plus gives one tick and minus is clamped to
            // 0 further down.
            price = Double.parseDouble(panel.priceEdit.getText().toString());
        } catch (Exception ex) {}
        price += step;
        price = Math.min(price, 99999999.00d);
        // Rounds HALF_UP to the number of places StockUtils.decimalPlaces gives for the tick
        // string, which clears binary error left by the double addition before the result is
        // floored at 0.
        price = new BigDecimal(""+price).setScale(StockUtils.decimalPlaces(u), BigDecimal.ROUND_HALF_UP).doubleValue();
        if (price <0) {
            price = 0;
        }
        panel.priceEdit.setText(panel.formatPrice(price));
        panel.priceEdit.setSelection(panel.priceEdit.getText().length());
    }
}
