/*
 * Adds or removes 100 in the count box; it adds only for plusCountLayout and subtracts for any
 * other view. Unparseable text counts as 0, and the result is capped at 99999999 and floored at 0.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

import com.galrono.firstp2p.stock.ui.StockTradeFragment.TradePanel;

class QuantityStepClickListener implements View.OnClickListener {

    final TradePanel fragment;

    QuantityStepClickListener(TradePanel tradePanel) {
        this.fragment = tradePanel;
    }

    @Override
    public void onClick(View v) {
        int delta = v == fragment.plusCountLayout ? 100 : -100;
        int preCount = 0;
        try {
            preCount = Integer.parseInt(fragment.countEdit.getText().toString());
        } catch (Exception e) {
        }
        // The step does not snap to multiples of 100. For example, "250" minus gives 150, and "50"
        // minus gives 0.
        preCount += delta;
        preCount = Math.min(preCount, 99999999);
        preCount = preCount >= 0 ? preCount : 0;
        fragment.countEdit.setText(preCount + "");
        fragment.countEdit.setSelection(fragment.countEdit.getText().length());
    }

}
