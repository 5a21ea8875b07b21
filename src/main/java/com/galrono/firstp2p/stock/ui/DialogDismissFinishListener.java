/*
 * Confirm callback for the buy-error dialog built in BuyOrderCallback. Confirming dismisses the
 * dialog, then finishes the buy activity reached through the callback's activity field; cancel
 * does nothing.
 */
package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.bean.GeneralDialogRespBean;
import com.galrono.firstp2p.util.DialogManager;

class DialogDismissFinishListener implements DialogManager.DialogCallback {
    final BuyOrderCallback listener;

    DialogDismissFinishListener(BuyOrderCallback buyOrderCallback) {
        this.listener = buyOrderCallback;
    }

    @Override
    public void onConfirm(GeneralDialogRespBean generalDialogRespBean) {
        generalDialogRespBean.getDialog().dismiss();
        this.listener.activity.finish();
    }

    @Override
    public void onCancel(GeneralDialogRespBean generalDialogRespBean) {
    }
}
