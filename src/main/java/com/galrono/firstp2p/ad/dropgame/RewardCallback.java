/*
 * Receives the reward result after the countdown ends: status 0 shows the result view with the
 * first returned reward object, and any other status dismisses the dialog.
 */
package com.galrono.firstp2p.ad.dropgame;

import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.vo.DropGameRewardVo;

class RewardCallback implements ResultCallback<DropGameRewardVo> {
    final DropGameAdController.DropGameDialog.CountdownTimer countdownTimer;

    RewardCallback(DropGameAdController.DropGameDialog.CountdownTimer countdownTimer) {
        this.countdownTimer = countdownTimer;
    }

    @Override
    public void onResult(int i, DropGameRewardVo... dropGameRewardVos) {
        if (i == 0) {
            countdownTimer.dialog.buildResultView(dropGameRewardVos[0]);
        }
        else {
            countdownTimer.dialog.dismiss();
        }
    }

}
