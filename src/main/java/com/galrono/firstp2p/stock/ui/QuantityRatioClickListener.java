/*
 * Fills the count box with a share of the panel's maxCount: full, 1/2, 1/3, or 1/4 for any other
 * view. The result is rounded down to a multiple of 100, with a minimum of 100.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

import com.galrono.firstp2p.stock.ui.StockTradeFragment.TradePanel;

/** 委托数量点击监听器 */
class QuantityRatioClickListener implements View.OnClickListener {

    final TradePanel fragment;

    QuantityRatioClickListener(TradePanel tradePanel) {
        this.fragment = tradePanel;
    }

    @Override
    public void onClick(View v) {
        double ratio = 1f;
        if (v == fragment.fullCountButton) {
            ratio = 1f;
        } else if (v == fragment.countButton12) {
            ratio = 1 / 2f;
        } else if (v == fragment.countButton13) {
            ratio = 1 / 3f;
        } else {
            ratio = 1 / 4f;
        }
        // Nothing is written when maxCount is under 100. Example: 1/3 of 1050 gives 350, trimmed
        // to 300. 1/4 of 150 gives 37, which trims to 0 and is raised to 100.
        if (fragment.maxCount >= 100) {
            int count = (int) (ratio * fragment.maxCount);
            count -= count % 100;
            count = count < 100 ? 100 : count;
            fragment.countEdit.setText(count + "");
            fragment.countEdit.setSelection(fragment.countEdit.getText().length());
        }
    }

}
