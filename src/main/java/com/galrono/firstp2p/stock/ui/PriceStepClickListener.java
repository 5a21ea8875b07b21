/*
 * Moves the price box up or down by one minimal price step, using 0.01 when there is no quote or
 * its step is zero. The new price is capped at 99999999, rounded half-up to the step's decimal
 * count, and floored at 0. It is then written back through the panel's formatPrice with the cursor
 * at the end.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

import java.math.BigDecimal;

import com.galrono.firstp2p.stock.ui.StockTradeFragment.TradePanel;
import com.galrono.firstp2p.stock.util.StockUtils;

class PriceStepClickListener implements View.OnClickListener {

    final TradePanel fragment;

    PriceStepClickListener(TradePanel tradePanel) {
        this.fragment = tradePanel;
    }

    @Override
    public void onClick(View v) {
        double minDelta = 0.01;
        String deciStr = "0.01";
        if (fragment.quote != null && fragment.quote.mMinimalPrice != 0) {
            minDelta = fragment.quote.mMinimalPrice;
            deciStr = "" + fragment.quote.mMinimalPrice;
        }
        // Only plusPriceLayout increases the price; any other view bound to this listener
        // decreases it.
        double delta = v == fragment.plusPriceLayout ? minDelta : -minDelta;
        double prePrice = 0;
        try {
            // Empty or unparseable text counts as 0, so plus on an empty box gives one step, for
            // example 0.01.
            prePrice = Double.parseDouble(fragment.priceEdit.getText().toString());
        } catch (Exception e) {
        }
        prePrice += delta;
        prePrice = Math.min(prePrice, 99999999);
        String priceStr = prePrice + "";
        // Rounding through BigDecimal removes binary drift; for example, 0.1 + 0.2 is
        // 0.30000000000000004 as a double and becomes 0.3 at 2 places.
        priceStr = new BigDecimal(priceStr).setScale(StockUtils.decimalPlaces(deciStr), BigDecimal.ROUND_HALF_UP)
                .doubleValue() + "";
        prePrice = Double.parseDouble(priceStr);
        prePrice = prePrice >= 0 ? prePrice : 0;
        fragment.priceEdit.setText(fragment.formatPrice(prePrice));
        fragment.priceEdit.setSelection(fragment.priceEdit.getText().length());
    }

}
