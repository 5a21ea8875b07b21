package com.galrono.firstp2p.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows what is typed into the hidden code field in the six code boxes.
 */
class CodeTextWatcher2 implements TextWatcher {
    final RegistStepTwoActivity activity;

    CodeTextWatcher2(RegistStepTwoActivity activity) {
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
        // The whole current text is passed, not just the change, so a deletion reaches showCode as
        // a shorter string.
        activity.showCode(s.toString());
    }
}
