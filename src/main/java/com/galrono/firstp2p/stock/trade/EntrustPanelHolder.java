package com.galrono.firstp2p.stock.trade;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * A change of the price field refreshes the hints at once and queries the tradable count 500 ms
 * after the last change.
 */
class EntrustPanelHolder implements TextWatcher {
    final QuickTradePanel panel;
    final Handler submitHandler = new SubmitHandler(this);

    EntrustPanelHolder(QuickTradePanel panel) {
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
        panel.refreshHints();
        // Dropping the pending message before re-posting means that typing 12.3 in quick
        // keystrokes sends one query, 500 ms after the last key.
        submitHandler.removeMessages(0);
        submitHandler.sendEmptyMessageDelayed(0, 500);
    }
}
