/*
 * Recomputes the next button each time the confirm field changes, comparing it with the password
 * field; PasswordTextWatcher runs the same test from the other side, so the button follows
 * whichever field changed last.
 */
package com.galrono.firstp2p.stock.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.galrono.firstp2p.stock.util.StockUtils;

/**
 * Confirm field: the next button is enabled only when both fields hold the same valid 6-digit password.
 */
class ConfirmPasswordTextWatcher implements TextWatcher {
    final StockIdentiyAuthenticationActivity activity;

    ConfirmPasswordTextWatcher(StockIdentiyAuthenticationActivity activity) {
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
        String password = s.toString();
        // Length and equality are checked first, so the validity rule runs only on a 6-character
        // match.
        boolean enabled = password.length() == 6 && password.equals(activity.pswEdit.getText().toString())
                && StockUtils.isValidPassword(activity, password);
        StockUtils.setBottomButtonState(enabled, activity.bottomLayout, activity);
    }
}
