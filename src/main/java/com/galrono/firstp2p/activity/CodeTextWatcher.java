package com.galrono.firstp2p.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The confirm button is enabled only while the invitation code field holds text.
 */
class CodeTextWatcher implements TextWatcher {
    final LendMoneyCouponActivity activity;

    CodeTextWatcher(LendMoneyCouponActivity activity) {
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
        // Any character counts, so a field holding only a space also enables the button.
        activity.confirmButton.setEnabled(s.length() > 0);
    }
}
