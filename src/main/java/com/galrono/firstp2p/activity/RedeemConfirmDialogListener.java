/*
 * Handles the redeem-all dialog. Confirming fills the amount field with the full usable share and
 * submits it, while cancelling only closes the dialog.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.bean.GeneralDialogRespBean;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.util.DialogManager;

class RedeemConfirmDialogListener implements DialogManager.DialogCallback {
    final FundRedeemActivity activity;

    RedeemConfirmDialogListener(FundRedeemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(GeneralDialogRespBean genralDialogRespBean) {
        genralDialogRespBean.getDialog().dismiss();
        // The share goes through parseCleanDouble and is turned into a string. The field is set
        // before doRedeem() runs, and setting it also fires RedeemCountTextWatcher.
        activity.edit_redeemcount.setText("" +
                CommonUtil.parseCleanDouble(activity.redeemInfo.getUsableRedeemShare()));
        activity.doRedeem();
    }

    @Override
    public void onCancel(GeneralDialogRespBean genralDialogRespBean) {
        genralDialogRespBean.getDialog().dismiss();
    }
}
