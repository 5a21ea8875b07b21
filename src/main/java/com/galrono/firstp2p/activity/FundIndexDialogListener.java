/*
 * Dialog callback on the fund index screen whose confirm action depends on the bean type.
 * TYPE_GOHOME dismisses the dialog and finishes the activity. TYPE_STAYHERE dismisses it and loads
 * the agreement. Any other type does nothing.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.bean.FundDialogBean;
import com.galrono.firstp2p.bean.GeneralDialogRespBean;
import com.galrono.firstp2p.util.DialogManager.DialogCallback;

class FundIndexDialogListener implements DialogCallback {
    private final FundIndexActivity activity;
    private final FundDialogBean dialogBean;

    FundIndexDialogListener(FundIndexActivity activity, FundDialogBean dialogBean) {
        this.activity = activity;
        this.dialogBean = dialogBean;
    }

    @Override
    public void onConfirm(GeneralDialogRespBean generalDialogRespBean) {
        if (dialogBean.getType() == FundDialogBean.TYPE_GOHOME) {
            generalDialogRespBean.getDialog().dismiss();
            activity.finish();
        } else if (dialogBean.getType() == FundDialogBean.TYPE_STAYHERE) {
            generalDialogRespBean.getDialog().dismiss();
            activity.loadAgreement();
        }
    }

    @Override
    public void onCancel(GeneralDialogRespBean generalDialogRespBean) {
        // Cancel loads the agreement without dismissing the dialog in this method.
        activity.loadAgreement();
    }
}
