/*
 * Lets other code show or hide the keyboard view by sending a message to this handler, so the
 * change runs on the handler's thread.
 */
package com.galrono.firstp2p.stock.view;

import android.os.Handler;
import android.os.Message;

/**
 * arg1 of 0 calls showKeyboardIfHidden(true); any other value calls hideKeyboard(true).
 */
class KeyboardHandler extends Handler {
    final StockTransKeyboardView view;

    KeyboardHandler(StockTransKeyboardView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.arg1 == 0) {
            view.showKeyboardIfHidden(true);
        } else {
            view.hideKeyboard(true);
        }
    }
}
