/*
 * Handles a click on a bound edit text: shows the keyboard view if it is hidden, then makes the
 * clicked field the one that key presses edit.
 */
package com.galrono.firstp2p.stock.view;

import android.view.View;

class KeyboardClickListener implements View.OnClickListener {
    final StockTransKeyboardView view;

    KeyboardClickListener(StockTransKeyboardView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        this.view.showKeyboardIfHidden(true);
        this.view.onEditTextFocused((StockKeyboardBindEditText) v);
    }
}
