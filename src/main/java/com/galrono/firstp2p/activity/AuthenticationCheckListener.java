package com.galrono.firstp2p.activity;

import android.widget.CompoundButton;

/**
 * The submit button is enabled only while the box is checked.
 */
class AuthenticationCheckListener implements CompoundButton.OnCheckedChangeListener {
    final AuthenticationActivity activity;

    AuthenticationCheckListener(AuthenticationActivity paramAuthenticationActivity) {
        activity=paramAuthenticationActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean) {
        activity.submitButton.setEnabled(paramBoolean);
    }
}
