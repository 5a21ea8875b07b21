package com.ixtefen.plugin.activity;

import android.view.View;

/**
 * Tap on the no-card prompt: opens the add-card page.
 */
class WXWalletCardManageActivity$5 implements View.OnClickListener {
    final WXWalletCardManageActivity activity;

    WXWalletCardManageActivity$5(WXWalletCardManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Same call as the other add-card taps, so they all act alike.
        activity.bindBankCard();
    }
}
