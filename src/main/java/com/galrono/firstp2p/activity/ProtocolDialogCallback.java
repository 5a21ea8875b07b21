/*
 * Callback of TransProtocalActivity's customer-service dialog: both buttons dismiss it, and
 * confirm opens the dialer.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;
import android.net.Uri;

import com.galrono.firstp2p.bean.GeneralDialogRespBean;
import com.galrono.firstp2p.util.DialogManager;
import com.galrono.firstp2p.util.SiteConfig;

/**
 * Confirm dials the customer-service line; cancel only dismisses.
 */
class ProtocolDialogCallback implements DialogManager.DialogCallback {
    final TransProtocalActivity activity;

    ProtocolDialogCallback(TransProtocalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(GeneralDialogRespBean resp) {
        resp.getDialog().dismiss();
        // ACTION_DIAL only puts the number into the dialer; the user still places the call, so no
        // call permission is involved.
        activity.startActivity(new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + SiteConfig.getCustomerServicePhone())));
    }

    @Override
    public void onCancel(GeneralDialogRespBean resp) {
        resp.getDialog().dismiss();
    }
}
