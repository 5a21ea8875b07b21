package com.galrono.firstp2p.stock.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the count in step with the count field and refreshes the submit button; text that is not
 * a whole number counts as 0.
 */
class CountTextWatcher implements TextWatcher {
    final StockTransactionView view;

    CountTextWatcher(StockTransactionView view) {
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
        try {
            // Empty, decimal or out-of-range text becomes 0, while "-5" parses to -5.
            view.count = Integer.parseInt(s.toString());
        } catch (NumberFormatException e) {
            view.count = 0;
        }
        view.updateButtonState();
    }
}
