/*
 * Dialog callback for the risk assessment screen. Confirming dismisses the dialog and leaves the
 * screen open, while cancelling dismisses it and closes the screen.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.bean.GeneralDialogRespBean;
import com.galrono.firstp2p.util.DialogManager;

class RiskEstimateDialogListener implements DialogManager.DialogCallback {
    final FundRiskEstimateActivity activity;

    RiskEstimateDialogListener(FundRiskEstimateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(GeneralDialogRespBean response) {
        response.getDialog().dismiss();
    }

    @Override
    public void onCancel(GeneralDialogRespBean response) {
        response.getDialog().dismiss();
        activity.finish();
    }
}
