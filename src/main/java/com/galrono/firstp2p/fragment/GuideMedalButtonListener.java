/*
 * Handles the "view tasks" button of the home guide dialog. It opens MedalWallActivity, sets the
 * new-register-user flag, and then dismisses the dialog.
 */
package com.galrono.firstp2p.fragment;

import android.content.Intent;
import android.view.View;

import com.galrono.firstp2p.ConfigPrefs;
import com.galrono.firstp2p.activity.MedalWallActivity;

class GuideMedalButtonListener implements View.OnClickListener{
    final HomeFragment fragment;

    GuideMedalButtonListener(final HomeFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        // The intent is built with the base activity but started through the fragment, so the
        // fragment must still be attached when the button is tapped.
        Intent intent = new Intent(fragment.getBaseActivity(), MedalWallActivity.class);
        fragment.startActivity(intent);
        ConfigPrefs.getInstance().markNewRegisterUser();
        fragment.guideDialog.dismiss();
    }
    
}
