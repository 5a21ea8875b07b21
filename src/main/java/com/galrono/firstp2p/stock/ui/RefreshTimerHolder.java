package com.galrono.firstp2p.stock.ui;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

import com.galrono.firstp2p.stock.ui.StockTradeFragment.TradePanel;

/**
 * Watches the price field: the order button and summary follow each edit at once, and the
 * entrust count is asked for again 500 ms after the last edit.
 */
class RefreshTimerHolder implements TextWatcher {
    final TradePanel tradePanel;
    final Handler refreshTimer = new UiHandler(this);

    RefreshTimerHolder(TradePanel tradePanel) {
        this.tradePanel = tradePanel;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The button and the summary follow the edit at once; only the count request waits.
        tradePanel.updateState();
        // Clearing the pending message restarts the wait, so edits at 0, 200 and 400 ms send one
        // message at 900 ms.
        refreshTimer.removeMessages(0);
        refreshTimer.sendEmptyMessageDelayed(0, 500);
    }
}
