package com.galrono.firstp2p.stock.trade;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A change of the count field refreshes the order button and the result line.
 */
class CountTextWatcher implements TextWatcher {
    final QuickTradePanel panel;

    CountTextWatcher(QuickTradePanel panel) {
        this.panel = panel;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This runs after every edit, including programmatic setText, so refreshHints must not
        // write back into this field or it loops.
        panel.refreshHints();
    }
}
