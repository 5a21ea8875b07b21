/*
 * Dialog callback for YeePayActivity. Confirm dismisses the dialog and does nothing else, so the
 * activity itself is not changed.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.bean.GeneralDialogRespBean;
import com.galrono.firstp2p.util.DialogManager;

class YeePayDialogListener implements DialogManager.DialogCallback {

    final YeePayActivity activity;

    YeePayDialogListener(YeePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(GeneralDialogRespBean rsBean) {
        rsBean.getDialog().dismiss();
    }

    @Override
    public void onCancel(GeneralDialogRespBean rsBean) {

    }
}
