/*
 * Button handler for the hint dialog that EntrustResponseCallback shows: confirming dismisses the
 * dialog carried by the response bean, and cancelling does nothing.
 */
package com.galrono.firstp2p.stock.trade;

import com.galrono.firstp2p.bean.GeneralDialogRespBean;
import com.galrono.firstp2p.util.DialogManager;

class DialogCallbackAdapter implements DialogManager.DialogCallback {
    final EntrustResponseCallback callback;

    DialogCallbackAdapter(EntrustResponseCallback entrustResponseCallback) {
        callback = entrustResponseCallback;
    }

    @Override
    public void onConfirm(GeneralDialogRespBean generalDialogRespBean) {
        generalDialogRespBean.getDialog().dismiss();
    }

    @Override
    public void onCancel(GeneralDialogRespBean generalDialogRespBean) {
    }
}
