/*
 * Runs when the home guide dialog is cancelled, for example with Back. It sets the
 * new-register-user flag that HomeFragment checks before asking for the guide, then dismisses the
 * dialog.
 */
package com.galrono.firstp2p.fragment;

import android.content.DialogInterface;

import com.galrono.firstp2p.ConfigPrefs;

class GuideCancelListener implements DialogInterface.OnCancelListener {
    final HomeFragment fragment;

    GuideCancelListener(final HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        ConfigPrefs.getInstance().markNewRegisterUser();
        dialog.dismiss();
    }
    
}
