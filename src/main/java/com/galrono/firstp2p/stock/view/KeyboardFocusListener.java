/*
 * Focus-change listener bound to the keyboard view whose callback is empty, so focus changes alone
 * neither show nor hide the keyboard.
 */
package com.galrono.firstp2p.stock.view;

import android.view.View;

class KeyboardFocusListener implements View.OnFocusChangeListener {
    final StockTransKeyboardView view;

    KeyboardFocusListener(StockTransKeyboardView view) {
        this.view = view;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }
}
