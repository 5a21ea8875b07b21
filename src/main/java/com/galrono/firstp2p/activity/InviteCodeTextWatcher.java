/*
 * Watches the registration invite code field and clears the screen's error line through
 * showError(null).
 */
package com.galrono.firstp2p.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 推荐码输入监听: editing the code clears the error line.
 */
class InviteCodeTextWatcher implements TextWatcher {
    final RegistStepOneActivity activity;

    InviteCodeTextWatcher(RegistStepOneActivity activity) {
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
        // Fires after every change, deletions included, so an old error goes as soon as the field
        // is edited.
        activity.showError(null);
    }
}
