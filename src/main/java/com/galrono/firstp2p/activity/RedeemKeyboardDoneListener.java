/*
 * Hides the soft keyboard when Enter is pressed in the redeem amount field.
 */
package com.galrono.firstp2p.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class RedeemKeyboardDoneListener implements TextView.OnEditorActionListener {
    final FundRedeemActivity activity;

    RedeemKeyboardDoneListener(FundRedeemActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Only a non-null key event with KEYCODE_ENTER is handled. IME actions delivered without
        // an event return false, so the editor's default action still runs.
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {

            InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            handled = true;

        }
        return handled;
    }
}
