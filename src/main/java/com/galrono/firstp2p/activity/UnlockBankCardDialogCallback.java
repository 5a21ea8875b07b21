/*
 * Dialog callback for the bank card unlock screen. Confirming shows the loading dialog, asks the
 * activity to send a verify code, and starts a ResendCountDownTimer; cancel only dismisses.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.bean.GeneralDialogRespBean;
import com.galrono.firstp2p.util.DialogManager;

class UnlockBankCardDialogCallback implements DialogManager.DialogCallback {
    final UnlockBankCardActivity activity;

    UnlockBankCardDialogCallback(UnlockBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(GeneralDialogRespBean bean) {
        this.activity.getDialogManager().showLoading();
        this.activity.sendVerifyCode();
        bean.getDialog().dismiss();
        // 121000 ms with 1000 ms ticks gives about 121 one-second ticks before the timer finishes.
        this.activity.countDownTimer = this.activity.new ResendCountDownTimer(121000L, 1000L);
        this.activity.countDownTimer.start();
    }

    @Override
    public void onCancel(GeneralDialogRespBean bean) {
        bean.getDialog().dismiss();
    }
}
