/*
 * Handles the two buttons of the reward retry dialog and holds the original claim arguments, so a
 * retry repeats the same request. Both paths dismiss the dialog first. Confirm calls requestReward
 * again, which can reopen this dialog on another failure; cancel ends the claim with result code 1
 * and an empty array.
 */
package com.galrono.firstp2p.ad.request;

import com.galrono.firstp2p.bean.GeneralDialogRespBean;
import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.util.DialogManager;
import com.galrono.firstp2p.vo.DropGameRewardVo;

class RetryDialogListener implements DialogManager.DialogCallback {
    final DropGameApi presenter;
    final String ticket;
    final int score;
    final ResultCallback callback;
    
    RetryDialogListener(DropGameApi presenter, String ticket, int score,
            ResultCallback callback) {
        super();
        this.presenter = presenter;
        this.ticket = ticket;
        this.score = score;
        this.callback = callback;
    }

    @Override
    public void onConfirm(GeneralDialogRespBean bean) {
        bean.getDialog().dismiss();
        presenter.requestReward(ticket, score, callback);
    }

    @Override
    public void onCancel(GeneralDialogRespBean bean) {
        bean.getDialog().dismiss();
        callback.onResult(1, new DropGameRewardVo[0]);
    }
}
