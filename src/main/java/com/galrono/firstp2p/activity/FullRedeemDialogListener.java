/*
 * Closes the full-redemption tip dialog from either button, and neither button triggers any other
 * action.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.bean.GeneralDialogRespBean;
import com.galrono.firstp2p.util.DialogManager;

/**
 * Created by RedeemFullDialogClickListener, which it keeps as its holder.
 */
class FullRedeemDialogListener implements DialogManager.DialogCallback {
    final RedeemFullDialogClickListener holder;

    FullRedeemDialogListener(RedeemFullDialogClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onConfirm(GeneralDialogRespBean genralDialogRespBean) {
        genralDialogRespBean.getDialog().dismiss();
    }

    @Override
    public void onCancel(GeneralDialogRespBean genralDialogRespBean) {
        genralDialogRespBean.getDialog().dismiss();
    }
}
