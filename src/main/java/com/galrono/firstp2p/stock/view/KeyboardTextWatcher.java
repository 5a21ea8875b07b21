package com.galrono.firstp2p.stock.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A change in any bound field re-checks whether the keyboard's action buttons are enabled.
 */
class KeyboardTextWatcher implements TextWatcher {
    final StockTransKeyboardView view;

    KeyboardTextWatcher(StockTransKeyboardView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Only afterTextChanged acts, so the check runs on the final text of every bound field.
     */
    @Override
    public void afterTextChanged(Editable s) {
        view.updateEnabledState();
    }
}
