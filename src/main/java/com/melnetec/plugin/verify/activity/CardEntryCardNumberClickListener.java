/*
 * Passes card number taps to the activity's myHandler as message 0, the same message the phone tap
 * sends, so both fields get the same handling.
 */
package com.melnetec.plugin.verify.activity;

import android.view.View;

/**
 * Tap on the card number: scrolls the form after 300 ms, once the keyboard has opened.
 */
class CardEntryCardNumberClickListener implements View.OnClickListener {
    final FastPayVerifyActivity activity;

    CardEntryCardNumberClickListener(FastPayVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.myHandler.sendEmptyMessageDelayed(0, 300L);
    }
}
