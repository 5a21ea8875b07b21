/*
 * Passes taps on the title back button to the more-apps activity's backBtnPressed, using the
 * activity given at construction.
 */
package com.ixtefen.plugin.activity;

import android.view.View;

/**
 * Title back button: leaves the more-apps page.
 */
class MoreAppsBackClickListener implements View.OnClickListener {
    final WXWalletMoreActivity activity;

    MoreAppsBackClickListener(WXWalletMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.backBtnPressed();
    }
}
