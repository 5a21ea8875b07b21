/*
 * Tap handler for the debit card entry. It opens a notice dialog whose button is handled by
 * DebitCardNoticeClickListener, which is given this listener.
 */
package com.ixtefen.plugin.activity;

import android.view.View;

import com.ixtefen.plugin.utils.ResourceUtils;
import com.ixtefen.plugin.utils.WalletUtils;

class DebitCardClickListener implements View.OnClickListener {
    final WXWalletCardManageActivity activity;

    DebitCardClickListener(WXWalletCardManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The last two arguments are passed as false and an empty string. The dialog text comes
        // from the "qb_goto_bind" resource.
        WalletUtils.showLoadingDialog(activity.context, ResourceUtils.getString(activity.context, "qb_goto_bind"),
                new DebitCardNoticeClickListener(this), false, "");
    }
}
