/*
 * Click listener that passes title back-button taps to the card management activity's
 * backBtnPressed, using the activity given at construction.
 */
package com.ixtefen.plugin.activity;

import android.view.View;

/**
 * Title back button: leaves the card list.
 */
class CardManageBackClickListener implements View.OnClickListener {
    final WXWalletCardManageActivity activity;

    CardManageBackClickListener(WXWalletCardManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.backBtnPressed();
    }
}
