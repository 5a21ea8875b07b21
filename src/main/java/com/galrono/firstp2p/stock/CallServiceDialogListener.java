/*
 * Handles the two buttons of a call-service dialog: confirm dismisses the dialog and then places a
 * phone call to the stock service line taken from SiteConfig, while cancel only dismisses it.
 */
package com.galrono.firstp2p.stock;

import android.content.Intent;
import android.net.Uri;

import com.galrono.firstp2p.bean.GeneralDialogRespBean;
import com.galrono.firstp2p.util.SiteConfig;

class CallServiceDialogListener implements com.galrono.firstp2p.util.DialogManager.DialogCallback {
    final StockBaseActivity activity;

    CallServiceDialogListener(StockBaseActivity stockBaseActivity) {
        activity = stockBaseActivity;
    }

    @Override
    public void onConfirm(GeneralDialogRespBean resp) {
        resp.getDialog().dismiss();

        // ACTION_CALL places the call without a dialer step, so startActivity throws a
        // SecurityException unless the app holds the call-phone permission.
        Intent intent = new Intent(
                Intent.ACTION_CALL,
                Uri.parse("tel:" + SiteConfig.getStockServiceLine()));
        activity.startActivity(intent);
    }

    @Override
    public void onCancel(GeneralDialogRespBean resp) {
        resp.getDialog().dismiss();
    }
}
