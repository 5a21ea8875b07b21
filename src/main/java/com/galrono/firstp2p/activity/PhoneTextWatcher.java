package com.galrono.firstp2p.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 手机号输入监听: editing the number clears the error line, and next step needs a number.
 */
class PhoneTextWatcher implements TextWatcher {
    final RegistStepOneActivity activity;

    PhoneTextWatcher(RegistStepOneActivity activity) {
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
        activity.showError(null);
        // Only a blank or spaces-only number disables next step; no length or format check happens
        // here.
        activity.btn_nextstep.setEnabled(s.toString().trim().length() > 0);
    }
}
