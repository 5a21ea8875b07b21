/*
 * Focus listener that shows a ClearableEditText's clear icon when the field gains focus while
 * holding text, and hides the icon when focus leaves.
 */
package com.galrono.firstp2p.view;

import android.view.View;

class ClearableFocusListener implements View.OnFocusChangeListener {
    final ClearableEditText editText;

    ClearableFocusListener(ClearableEditText text) {
        this.editText = text;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (!this.editText.getText().toString().equals("")) {
                this.editText.showClearDrawable();
            }
        } else {
            this.editText.hideClearDrawable();
        }
    }
}
