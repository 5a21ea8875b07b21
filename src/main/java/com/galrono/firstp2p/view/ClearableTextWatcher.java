/*
 * Text watcher for ClearableEditText that refreshes the clear icon while the field has focus, and
 * passes each finished edit to the field's optional textChangedListener.
 */
package com.galrono.firstp2p.view;

import android.text.Editable;
import android.text.TextWatcher;

class ClearableTextWatcher implements TextWatcher {
    final ClearableEditText editText;

    ClearableTextWatcher(ClearableEditText text) {
        this.editText = text;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Skipped when the field is unfocused, because ClearableFocusListener hides the icon at
        // that point.
        if (this.editText.isFocused()) {
            this.editText.updateClearDrawable();
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void afterTextChanged(Editable s) {
        if (this.editText.textChangedListener != null) {
            this.editText.textChangedListener.onTextChanged();
        }
    }
}
