/*
 * Button handling for the result dialog shown by RiskSubmitCallback. Confirming dismisses the
 * dialog and finishes the assessment screen through the holder's activity.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.bean.GeneralDialogRespBean;
import com.galrono.firstp2p.util.DialogManager;

class RiskResultDialogListener implements DialogManager.DialogCallback {
    final RiskSubmitCallback holder;

    RiskResultDialogListener(RiskSubmitCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onConfirm(GeneralDialogRespBean genralDialogRespBean) {
        genralDialogRespBean.getDialog().dismiss();
        holder.activity.finish();
    }

    /**
     * Cancel does nothing here, so the dialog is not dismissed by this path.
     */
    @Override
    public void onCancel(GeneralDialogRespBean dialogBean) {

    }
}
