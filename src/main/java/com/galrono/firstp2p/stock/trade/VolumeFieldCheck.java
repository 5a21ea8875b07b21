/*
 * Judge delegate for the count field, mirroring the price check. check() is true only when the
 * count edit is enabled, its text is non-empty and gives a nonzero parseDoubleOrZero value, and
 * the panel has a non-empty stock code.
 */
package com.galrono.firstp2p.stock.trade;

import android.text.TextUtils;

import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.stock.view.StockKeyboardBindEditText;

class VolumeFieldCheck implements StockKeyboardBindEditText.JudgeDelegate {
    final QuickTradePanel quickTradePanel;

    VolumeFieldCheck(QuickTradePanel quickTradePanel) {
        this.quickTradePanel = quickTradePanel;
    }

    @Override
    public boolean check() {
        return quickTradePanel.countEdit.isEnabled()
                && !TextUtils.isEmpty(quickTradePanel.countEdit.getText())
                && CommonUtil.parseDoubleOrZero(quickTradePanel.countEdit.getText().toString()) != 0
                && !TextUtils.isEmpty(quickTradePanel.stockCode);
    }
}
