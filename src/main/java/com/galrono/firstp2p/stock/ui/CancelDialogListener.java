/*
 * Each listener is bound to one order when the confirm dialog is built; both buttons dismiss the
 * dialog, and only confirm goes on to the owner's cancel request.
 */
package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.bean.GeneralDialogRespBean;
import com.galrono.firstp2p.stock.bean.StockBackOutItemBean;
import com.galrono.firstp2p.util.DialogManager;

/**
 * The back-out screen's confirm dialog: confirming cancels the order with a progress dialog shown.
 */
class CancelDialogListener implements DialogManager.DialogCallback {
    final StockBackOutActivity owner;
    final StockBackOutItemBean item;

    CancelDialogListener(StockBackOutActivity owner, StockBackOutItemBean item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onConfirm(GeneralDialogRespBean bean) {
        bean.getDialog().dismiss();
        // Shown before the request starts, so it covers the whole wait for the reply.
        owner.getDialogHelper().showProgressDialog();
        owner.cancelOrder(item);
    }

    @Override
    public void onCancel(GeneralDialogRespBean bean) {
        bean.getDialog().dismiss();
    }
}
