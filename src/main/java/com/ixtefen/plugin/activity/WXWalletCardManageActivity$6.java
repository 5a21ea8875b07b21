package com.ixtefen.plugin.activity;

import android.view.View;

/**
 * Tap on the empty credit card slot: opens the add-card page.
 */
class WXWalletCardManageActivity$6 implements View.OnClickListener {
    final WXWalletCardManageActivity activity;

    WXWalletCardManageActivity$6(WXWalletCardManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Same call as the other add-card taps, so they all act alike.
        activity.bindBankCard();
    }
}
