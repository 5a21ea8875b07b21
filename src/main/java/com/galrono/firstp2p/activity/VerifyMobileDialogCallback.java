/*
 * Dialog callback on the mobile verification screen. Confirm dismisses the dialog, finishes the
 * activity and plays login_out_anim as the exit animation with no enter animation; cancel only
 * closes the dialog.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.bean.GeneralDialogRespBean;
import com.galrono.firstp2p.util.DialogManager;

class VerifyMobileDialogCallback implements DialogManager.DialogCallback {
    final VerifyMobileForResetPasswdActivity activity;

    VerifyMobileDialogCallback(VerifyMobileForResetPasswdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(GeneralDialogRespBean bean) {
        bean.getDialog().dismiss();
        this.activity.getActivity().finish();
        // Called right after finish so the transition applies to this exit.
        this.activity.overridePendingTransition(0, R.anim.login_out_anim);
    }

    @Override
    public void onCancel(GeneralDialogRespBean bean) {
        bean.getDialog().dismiss();
    }
}
