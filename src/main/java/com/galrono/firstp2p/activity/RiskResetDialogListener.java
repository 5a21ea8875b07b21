/*
 * Answers the risk reset dialog of WebViewContractFundConfirmActivity: cancel just closes it,
 * while confirm closes it, sends a reset for the activity's current riskLevel and asks for a fresh
 * fund status.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.bean.GeneralDialogRespBean;
import com.galrono.firstp2p.util.DialogManager;

class RiskResetDialogListener
    implements DialogManager.DialogCallback {

    final WebViewContractFundConfirmActivity activity;

    RiskResetDialogListener(WebViewContractFundConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(GeneralDialogRespBean generalDialogRespBean) {
        generalDialogRespBean.getDialog().dismiss();
    }

    @Override
    public void onConfirm(GeneralDialogRespBean generalDialogRespBean) {
        generalDialogRespBean.getDialog().dismiss();
        activity.resetFundRisk(activity.riskLevel);
        activity.refreshFundStatus();
    }
}
