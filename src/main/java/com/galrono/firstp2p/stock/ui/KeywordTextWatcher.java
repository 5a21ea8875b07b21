package com.galrono.firstp2p.stock.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Each change of the keyword switches between holdings and search results and schedules the
 * search.
 */
class KeywordTextWatcher implements TextWatcher {
    final StockTradeFragment.SearchPanel helper;
    final StockTradeFragment owner;

    KeywordTextWatcher(StockTradeFragment.SearchPanel helper, StockTradeFragment owner) {
        this.helper = helper;
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Every edit, including clearing the field, is passed on; the panel decides between holdings
     * and results.
     */
    @Override
    public void afterTextChanged(Editable s) {
        helper.onKeywordChanged(s.toString());
    }
}
