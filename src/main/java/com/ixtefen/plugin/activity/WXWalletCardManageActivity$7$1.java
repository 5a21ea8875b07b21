package com.ixtefen.plugin.activity;

import android.view.View;

/**
 * Button of the debit card notice: the notice only informs, so the click just closes it.
 */
class WXWalletCardManageActivity$7$1 implements View.OnClickListener {
    final WXWalletCardManageActivity$7 listener;

    WXWalletCardManageActivity$7$1(WXWalletCardManageActivity$7 listener) {
        this.listener = listener;
    }

    /**
     * Does nothing itself; whatever closes the notice happens outside this method.
     */
    @Override
    public void onClick(View v) {
    }
}
