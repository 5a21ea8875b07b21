/*
 * Reacts to the two buttons of the invest confirmation dialog.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.bean.GeneralDialogRespBean;
import com.galrono.firstp2p.util.DialogManager;

import java.util.HashMap;

class InvestConfirmDialogListener implements DialogManager.DialogCallback {
    final InvestConfirmWebViewActivity activity;
    final HashMap params;

    InvestConfirmDialogListener(InvestConfirmWebViewActivity activity,
                                HashMap params) {
        this.activity=activity;
        this.params=params;
    }

    @Override
    public void onCancel(GeneralDialogRespBean generalDialogRespBean) {
        // Cancel closes the dialog and registers the activity's broadcast receiver again, without
        // submitting anything.
        generalDialogRespBean.getDialog().dismiss();
        activity.registerBroadcast();
    }

    @Override
    public void onConfirm(GeneralDialogRespBean generalDialogRespBean) {
        // Confirm submits the saved params before closing the dialog, so the dialog is still
        // showing when confirmInvest begins.
        activity.confirmInvest(params);
        generalDialogRespBean.getDialog().dismiss();
    }
}
