/*
 * Handles the close icon of the home guide dialog. It dismisses the dialog, then sets the
 * ConfigPrefs flag that HomeFragment checks before requesting the beginner guide.
 */
package com.galrono.firstp2p.fragment;

import android.view.View;

import com.galrono.firstp2p.ConfigPrefs;

class GuideCloseListener implements View.OnClickListener {

    final HomeFragment fragment;

    GuideCloseListener(final HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.guideDialog.dismiss();
        ConfigPrefs.getInstance().markNewRegisterUser();
    }
}
