package com.galrono.firstp2p.stock.view;

import android.os.Handler;
import android.os.Message;

/**
 * Any message shows the keyboard if it is hidden, with animation.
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
            view.showKeyboardIfHidden(true);
        }
    }
}
