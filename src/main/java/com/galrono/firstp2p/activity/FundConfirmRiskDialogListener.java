/*
 * Risk dialog callback for one order. Confirming dismisses the dialog and opens the risk type
 * screen. Cancelling dismisses it and asks the activity to reset risk for the same order, so the
 * order result must be kept until that point.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;

import com.galrono.firstp2p.bean.GeneralDialogRespBean;
import com.galrono.firstp2p.util.DialogManager.DialogCallback;
import com.galrono.firstp2p.vo.CreatePurchaseOrderVo;

class FundConfirmRiskDialogListener implements DialogCallback {
    private final FundConfirmActivity activity;
    private final CreatePurchaseOrderVo vo;

    FundConfirmRiskDialogListener(FundConfirmActivity activity, CreatePurchaseOrderVo vo) {
        this.activity = activity;
        this.vo = vo;
    }

    @Override
    public void onConfirm(GeneralDialogRespBean generalDialogRespBean) {
        generalDialogRespBean.getDialog().dismiss();
        activity.startActivity(new Intent(activity.getContext(), FundRiskTypeActivity.class));
    }

    @Override
    public void onCancel(GeneralDialogRespBean generalDialogRespBean) {
        generalDialogRespBean.getDialog().dismiss();
        activity.resetRisk(vo);
    }
}
