/*
 * Judge delegate for the price field. check() is true only when the price edit is enabled, its
 * text is non-empty and gives a nonzero parseDoubleOrZero value, and the panel has a non-empty
 * stock code.
 */
package com.galrono.firstp2p.stock.trade;

import android.text.TextUtils;

import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.stock.view.StockKeyboardBindEditText;

class PriceFieldCheck implements StockKeyboardBindEditText.JudgeDelegate {
    final QuickTradePanel quickTradePanel;

    PriceFieldCheck(QuickTradePanel quickTradePanel) {
        this.quickTradePanel = quickTradePanel;
    }

    @Override
    public boolean check() {
        return quickTradePanel.priceEdit.isEnabled()
                && !TextUtils.isEmpty(quickTradePanel.priceEdit.getText())
                && CommonUtil.parseDoubleOrZero(quickTradePanel.priceEdit.getText().toString()) != 0
                && !TextUtils.isEmpty(quickTradePanel.stockCode);
    }
}
