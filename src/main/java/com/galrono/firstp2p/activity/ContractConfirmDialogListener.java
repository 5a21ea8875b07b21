/*
 * Reacts to the two buttons of the contract confirmation dialog of
 * WebViewContractFundConfirmActivity: both close the dialog, and only confirm goes on to start the
 * purchase request.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.bean.GeneralDialogRespBean;
import com.galrono.firstp2p.util.DialogManager;

class ContractConfirmDialogListener
    implements DialogManager.DialogCallback {

    final WebViewContractFundConfirmActivity activity;

    ContractConfirmDialogListener(WebViewContractFundConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(GeneralDialogRespBean generalDialogRespBean) {
        generalDialogRespBean.getDialog().dismiss();
    }

    @Override
    public void onConfirm(GeneralDialogRespBean generalDialogRespBean) {
        // The dialog is dismissed first, so it is off screen before requestPurchase runs.
        generalDialogRespBean.getDialog().dismiss();
        activity.requestPurchase();
    }
}
