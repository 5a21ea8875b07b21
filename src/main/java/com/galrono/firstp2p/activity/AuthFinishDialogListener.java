/*
 * Handles a dialog shown by AuthenticationFinishActivity. Both buttons dismiss the dialog, and
 * only confirm then asks the activity to request a verification code.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.bean.GeneralDialogRespBean;
import com.galrono.firstp2p.util.DialogManager;

class AuthFinishDialogListener implements DialogManager.DialogCallback {

    final AuthenticationFinishActivity activity;

    AuthFinishDialogListener(AuthenticationFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(GeneralDialogRespBean rsBean) {
        rsBean.getDialog().dismiss();
        activity.requestVerifyCode();
    }

    @Override
    public void onCancel(GeneralDialogRespBean rsBean) {
        rsBean.getDialog().dismiss();
    }
}
