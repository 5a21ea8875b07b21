package com.ixtefen.plugin.activity;

import android.view.View;

/**
 * "Cancel": keeps the card; the dialog closes itself.
 */
class WXWalletCardManageActivity$8$2 implements View.OnClickListener {
    final WXWalletCardManageActivity$8 listener;

    WXWalletCardManageActivity$8$2(WXWalletCardManageActivity$8 listener) {
        this.listener = listener;
    }

    /**
     * Does nothing itself; no request is sent, so the card stays bound.
     */
    @Override
    public void onClick(View v) {
    }
}
