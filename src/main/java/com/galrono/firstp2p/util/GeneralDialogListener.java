/*
 * Dialog callback created with its SchemeUrlHandler: confirming dismisses the dialog carried in
 * the response bean, and cancelling does nothing.
 */
package com.galrono.firstp2p.util;

import com.galrono.firstp2p.bean.GeneralDialogRespBean;

class GeneralDialogListener implements DialogManager.DialogCallback {
    final SchemeUrlHandler owner;// SUPPRESS CHECKSTYLE

    GeneralDialogListener(SchemeUrlHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm(GeneralDialogRespBean generalDialogRespBean) {
        generalDialogRespBean.getDialog().dismiss();
    }

    @Override
    public void onCancel(GeneralDialogRespBean generalDialogRespBean) {
    }
}
