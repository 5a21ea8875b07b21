package com.ixtefen.plugin.activity;

import android.view.View;

/**
 * Title back button: leaves the card list.
 */
class WXWalletCardManageActivity$1 implements View.OnClickListener {
    final WXWalletCardManageActivity activity;

    WXWalletCardManageActivity$1(WXWalletCardManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Goes through the activity's own back handling instead of finishing here.
        activity.backBtnPressed();
    }
}
