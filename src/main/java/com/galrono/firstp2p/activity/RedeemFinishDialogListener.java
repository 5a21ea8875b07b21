/*
 * Dialog callback on the redeem screen. Confirming only dismisses the dialog, while cancelling
 * dismisses it and also closes the redeem screen.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.bean.GeneralDialogRespBean;
import com.galrono.firstp2p.util.DialogManager;

class RedeemFinishDialogListener implements DialogManager.DialogCallback {
    final FundRedeemActivity activity;

    RedeemFinishDialogListener(FundRedeemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(GeneralDialogRespBean genralDialogRespBean) {
        genralDialogRespBean.getDialog().dismiss();
    }

    @Override
    public void onCancel(GeneralDialogRespBean genralDialogRespBean) {
        genralDialogRespBean.getDialog().dismiss();
        activity.finish();
    }
}
