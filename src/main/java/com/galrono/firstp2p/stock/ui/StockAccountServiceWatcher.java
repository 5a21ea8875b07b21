/*
 * Watches a text field on the account service screen and, on each text change, gives the confirm
 * button the enabled or the unclickable background depending on the activity's isInputValid check.
 */
package com.galrono.firstp2p.stock.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.galrono.firstp2p.R;

class StockAccountServiceWatcher implements TextWatcher {
    final StockAccountServiceActivity activity;

    StockAccountServiceWatcher(StockAccountServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // isInputValid takes no argument, so the result comes from the activity's current state
        // rather than from the changed text s alone.
        activity.confirmButton.setBackgroundResource(
                activity.isInputValid() ? R.drawable.stockbottomrel : R.drawable.stockbtnunclick);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
}
