/*
 * Keeps the search screen's list in step with the keyword and debounces the search through the
 * activity's handler, message 0.
 */
package com.galrono.firstp2p.stock.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * An empty keyword shows the history; typing shows the results, searched 500 ms after the last
 * change.
 */
class SearchTextWatcher implements TextWatcher {
    final StockTransactionSearchActivity activity;
    private boolean wasEmpty = true;

    SearchTextWatcher(StockTransactionSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Recorded before the edit so the after-step knows whether typing just started from empty.
        wasEmpty = s.length() == 0;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == 0) {
            activity.setEmptyVisible(false);
            activity.showHistoryList();
        } else if (wasEmpty) {
            // The result adapter is set again only on leaving an empty keyword, not on every
            // keystroke.
            activity.resultList.setAdapter(activity.searchAdapter);
        }
        // Removing the pending message restarts the wait, so fast typing sends one search.
        activity.handler.removeMessages(0);
        activity.handler.sendEmptyMessageDelayed(0, 500);
    }
}
