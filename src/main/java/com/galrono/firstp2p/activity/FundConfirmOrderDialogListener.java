/*
 * Confirm dialog bound to one order result. Confirming dismisses the dialog and starts the
 * purchase for that order. Cancelling only dismisses it, so no purchase request is sent.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.bean.GeneralDialogRespBean;
import com.galrono.firstp2p.util.DialogManager.DialogCallback;
import com.galrono.firstp2p.vo.CreatePurchaseOrderVo;

class FundConfirmOrderDialogListener implements DialogCallback {
    private final FundConfirmActivity activity;
    private final CreatePurchaseOrderVo vo;

    FundConfirmOrderDialogListener(FundConfirmActivity activity, CreatePurchaseOrderVo vo) {
        this.activity = activity;
        this.vo = vo;
    }

    @Override
    public void onConfirm(GeneralDialogRespBean generalDialogRespBean) {
        generalDialogRespBean.getDialog().dismiss();
        activity.purchase(vo);
    }

    @Override
    public void onCancel(GeneralDialogRespBean generalDialogRespBean) {
        generalDialogRespBean.getDialog().dismiss();
    }
}
