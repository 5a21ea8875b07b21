/*
 * Tells the stock keyboard edit box whether the count entry is complete. The box must be enabled
 * and non-empty, its text must give a non-zero value through parseDoubleOrZero, and a stock id
 * must be set. The count is not checked against multiples of 100 or against maxCount here.
 */
package com.galrono.firstp2p.stock.ui;

import android.text.TextUtils;

import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.stock.ui.StockTradeFragment.TradePanel;
import com.galrono.firstp2p.stock.view.StockKeyboardBindEditText;

/**
 * 数量输入框输入完成校验
 */
class VolumeInputValidator implements StockKeyboardBindEditText.JudgeDelegate {

    final TradePanel fragment;
    final StockTradeFragment parent;

    VolumeInputValidator(TradePanel tradePanel, StockTradeFragment stockTradeFragment) {
        this.fragment = tradePanel;
        this.parent = stockTradeFragment;
    }

    @Override
    public boolean check() {
        boolean flag = false;
        if (fragment.countEdit.isEnabled() && !TextUtils.isEmpty(fragment.countEdit.getText())
                && CommonUtil.parseDoubleOrZero(fragment.countEdit.getText().toString()) != 0
                && !TextUtils.isEmpty(fragment.stockId)) {
            flag = true;
        }
        return flag;
    }

}
