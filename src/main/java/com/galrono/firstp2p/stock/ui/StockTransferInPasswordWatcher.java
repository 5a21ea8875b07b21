/*
 * Lets the fragment recompute its confirm button after every edit of any field this watcher is
 * attached to; the rule itself lives in updateConfirmButtonState.
 */
package com.galrono.firstp2p.stock.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Each change of a password field re-checks whether the confirm button is enabled.
 */
class StockTransferInPasswordWatcher implements TextWatcher {
    final StockTransferInFragment owner;

    StockTransferInPasswordWatcher(StockTransferInFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        owner.updateConfirmButtonState();
    }
}
