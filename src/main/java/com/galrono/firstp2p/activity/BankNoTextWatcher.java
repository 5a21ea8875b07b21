/*
 * Text watcher for the card number field. It ignores the before-change and during-change callbacks
 * and, after each change, has the activity recompute whether submitting is allowed.
 */
package com.galrono.firstp2p.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 卡号输入监听: each edit re-checks whether the change can be submitted.
 */
class BankNoTextWatcher implements TextWatcher {

    final ChangeBankCardActivity activity;

    BankNoTextWatcher(ChangeBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This runs after every edit, including text set from code.
        activity.updateSubmitState();
    }
}
