/*
 * Touch listener for ClearableEditText that returns false for every event, so the touch goes on to
 * the field's own handling.
 */
package com.galrono.firstp2p.view;

import android.view.MotionEvent;
import android.view.View;

class ClearableTouchListener implements View.OnTouchListener {
    final ClearableEditText editText;

    ClearableTouchListener(ClearableEditText text) {
        this.editText = text;
    }

    public boolean onTouch(View v, MotionEvent event) {
        if (this.editText.getCompoundDrawables()[2] == null || event.getAction() == MotionEvent.ACTION_UP) {
        }
        return false;
    }
}
