/*
 * Shows or hides the soft keyboard for a field of AuthenticationActivity whenever that field gains
 * or loses focus.
 */
package com.galrono.firstp2p.activity;

import android.view.View;
import android.widget.EditText;

class AuthFocusChangeListener implements View.OnFocusChangeListener {
    final AuthenticationActivity activity;

    AuthFocusChangeListener(AuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // The cast means this listener must only be attached to EditText views, or a focus
            // change throws ClassCastException.
            activity.showSoftKeyboard((EditText) v, true);
        } else {
            activity.showSoftKeyboard((EditText) v, false);
        }
    }
}
