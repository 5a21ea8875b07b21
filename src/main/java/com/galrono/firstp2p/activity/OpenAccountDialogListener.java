/*
 * Handles the dialog that CreatePurchaseOrderCallback shows for error code 1403: cancel only
 * closes it, and confirm closes it and opens an account on the activity with the original order
 * params.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.bean.GeneralDialogRespBean;
import com.galrono.firstp2p.util.DialogManager;

class OpenAccountDialogListener
    implements DialogManager.DialogCallback {

    final CreatePurchaseOrderCallback host;

    OpenAccountDialogListener(CreatePurchaseOrderCallback host) {
        this.host = host;
    }

    @Override
    public void onCancel(GeneralDialogRespBean generalDialogRespBean) {
        generalDialogRespBean.getDialog().dismiss();
    }

    @Override
    public void onConfirm(GeneralDialogRespBean generalDialogRespBean) {
        generalDialogRespBean.getDialog().dismiss();
        host.activity.openAccount(host.params);
    }
}
