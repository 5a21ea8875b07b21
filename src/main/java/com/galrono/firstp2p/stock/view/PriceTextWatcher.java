/*
 * Keeps the price field and the view's transaction price in step as the user types.
 */
package com.galrono.firstp2p.stock.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.galrono.firstp2p.stock.util.StockUtils;
import com.galrono.firstp2p.util.StringUtil;

class PriceTextWatcher implements TextWatcher {
    final StockTransactionView view;

    PriceTextWatcher(StockTransactionView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String number = s.toString();
        // Cuts extra decimals down to the count that decimalPlaces gives for the minimal price
        // step. If that count is 2, "12.345" (dot at 2, 6 - 2 = 4 > 3) becomes substring(0, 5),
        // which is "12.34". The setText call re-enters this watcher with the shortened text.
        if (number.indexOf(".") > 0 && number.length() - number.indexOf(".") > StockUtils.decimalPlaces(this.view.tradeBean.mMinimalPrice + "") + 1) {
            this.view.priceEdit.setText(number.substring(0, number.indexOf(".") + StockUtils.decimalPlaces(this.view.tradeBean.mMinimalPrice + "") + 1));
            this.view.priceEdit.setSelection(this.view.priceEdit.getText().length());
        } else if (!number.equals(this.view.transactionPrice + "")) {
            if (StringUtil.isNumeric(number)) {
                this.view.setTransactionPrice(Double.parseDouble(number), false);
            } else {
                this.view.countEdit.setHint("");
            }
            this.view.updateButtonState();
        }
    }
}
