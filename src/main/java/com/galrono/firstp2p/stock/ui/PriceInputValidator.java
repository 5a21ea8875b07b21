/*
 * Tells the stock keyboard edit box whether the price entry is complete. The box must be enabled
 * and non-empty, its text must give a non-zero value through parseDoubleOrZero, and a stock id
 * must be set; for example, "0.00" fails as zero.
 */
package com.galrono.firstp2p.stock.ui;

import android.text.TextUtils;

import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.stock.ui.StockTradeFragment.TradePanel;
import com.galrono.firstp2p.stock.view.StockKeyboardBindEditText;

/**
 * 价格输入框输入完成校验
 */
class PriceInputValidator implements StockKeyboardBindEditText.JudgeDelegate {

    final TradePanel fragment;
    final StockTradeFragment parent;

    PriceInputValidator(TradePanel tradePanel, StockTradeFragment stockTradeFragment) {
        this.fragment = tradePanel;
        this.parent = stockTradeFragment;
    }

    @Override
    public boolean check() {
        boolean flag = false;
        if (fragment.priceEdit.isEnabled() && !TextUtils.isEmpty(fragment.priceEdit.getText())
                && CommonUtil.parseDoubleOrZero(fragment.priceEdit.getText().toString()) != 0
                && !TextUtils.isEmpty(fragment.stockId)) {
            flag = true;
        }
        return flag;
    }

}
