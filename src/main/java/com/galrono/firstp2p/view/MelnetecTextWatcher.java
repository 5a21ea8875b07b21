/*
 * Text watcher that calls MelnetecEditText.handleTextChanged() on every change, during the edit
 * rather than after it; the before and after callbacks do nothing.
 */
package com.galrono.firstp2p.view;

import android.text.Editable;
import android.text.TextWatcher;

class MelnetecTextWatcher implements TextWatcher {
    final MelnetecEditText editText;

    MelnetecTextWatcher(MelnetecEditText text) {
        this.editText = text;
    }

    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        editText.handleTextChanged();
    }

    public void afterTextChanged(Editable s) {
    }
}
