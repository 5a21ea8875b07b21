/*
 * Dialog callback for the confirmation screen. Confirming only dismisses the dialog, so the user
 * stays on the screen. Cancelling dismisses the dialog and also finishes the activity.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.bean.GeneralDialogRespBean;
import com.galrono.firstp2p.util.DialogManager.DialogCallback;

class FundConfirmDialogListener implements DialogCallback {
    final private FundConfirmActivity activity;

    FundConfirmDialogListener(FundConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(GeneralDialogRespBean generalDialogRespBean) {
        generalDialogRespBean.getDialog().dismiss();
    }

    @Override
    public void onCancel(GeneralDialogRespBean generalDialogRespBean) {
        generalDialogRespBean.getDialog().dismiss();
        activity.finish();
    }
}
