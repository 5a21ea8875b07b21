/*
 * On touching a bound edit text, makes it the keyboard's focused field and gives it focus. While
 * the keyboard view is shown, the touch is passed on so the field handles it normally. Otherwise
 * the keyboard is shown on the press and the event is consumed.
 */
package com.galrono.firstp2p.stock.view;

import android.view.MotionEvent;
import android.view.View;

class KeyboardTouchListener implements View.OnTouchListener {
    final StockTransKeyboardView view;

    KeyboardTouchListener(StockTransKeyboardView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.view.onEditTextFocused((StockKeyboardBindEditText) v);
        if (!v.hasFocus()) {
            v.requestFocus();
        }
        if (this.view.isShown()) {
            return false;
        }
        // The touch is consumed even when the action is not a down event.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.view.showKeyboardIfHidden(true);
        }
        return true;
    }
}
