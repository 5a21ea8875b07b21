package com.galrono.firstp2p.stock.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Each change of a password field re-checks whether the confirm button is enabled.
 */
class StockWithdrawPasswordWatcher implements TextWatcher {
    final StockWithdrawFragment owner;

    StockWithdrawPasswordWatcher(StockWithdrawFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Only afterTextChanged acts, so the check sees the final text after every edit, clearing
     * included.
     */
    @Override
    public void afterTextChanged(Editable s) {
        owner.updateConfirmButtonState();
    }
}
