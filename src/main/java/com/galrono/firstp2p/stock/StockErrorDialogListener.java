/*
 * Dialog callback for the error screen: confirm dismisses the dialog and places a call to the
 * stock service line from SiteConfig, while cancel only dismisses; it matches
 * CallServiceDialogListener but is bound to StockErrorActivity.
 */
package com.galrono.firstp2p.stock;

import android.content.Intent;
import android.net.Uri;

import com.galrono.firstp2p.bean.GeneralDialogRespBean;
import com.galrono.firstp2p.util.SiteConfig;

/**
 * 拨打电话提示框
 */
class StockErrorDialogListener implements com.galrono.firstp2p.util.DialogManager.DialogCallback {
    final StockErrorActivity activity;

    StockErrorDialogListener(StockErrorActivity a) {
        activity = a;
    }

    @Override
    public void onConfirm(GeneralDialogRespBean resp) {
        resp.getDialog().dismiss();

        // ACTION_CALL needs the call-phone permission; without it, startActivity throws a
        // SecurityException.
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
