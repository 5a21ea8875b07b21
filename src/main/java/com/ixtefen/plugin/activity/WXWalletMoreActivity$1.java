package com.ixtefen.plugin.activity;

import android.view.View;

/**
 * Title back button: leaves the more-apps page.
 */
class WXWalletMoreActivity$1 implements View.OnClickListener {
    final WXWalletMoreActivity activity;

    WXWalletMoreActivity$1(WXWalletMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Uses the activity's own back handling instead of finishing here.
        activity.backBtnPressed();
    }
}
