/*
 * Ties the agreement checkbox to the submit button: the button is enabled exactly while the box is
 * checked and disabled when it is cleared.
 */
package com.galrono.firstp2p.activity;

import android.widget.CompoundButton;

class AuthenticationCheckListener implements CompoundButton.OnCheckedChangeListener {
    final AuthenticationActivity activity;

    AuthenticationCheckListener(AuthenticationActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.submitButton.setEnabled(isChecked);
    }
}
