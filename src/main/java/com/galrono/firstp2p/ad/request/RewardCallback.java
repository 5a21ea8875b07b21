/*
 * Completes a reward claim. On success it hands the reward to the caller as code 0 with a
 * one-element array. On any error it hides the loading dialog and opens the retry dialog with the
 * same ticket and score.
 */
package com.galrono.firstp2p.ad.request;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.DropGameRewardVo;

class RewardCallback extends HttpCallback<DropGameRewardVo> {

    final DropGameApi presenter;
    final ResultCallback callback;
    final String ticket;
    final int score;

    RewardCallback(DropGameApi presenter, BaseActivity activity, ResultCallback callback, String ticket, int score) {
        super(activity);
        this.presenter = presenter;
        this.callback = callback;
        this.ticket = ticket;
        this.score = score;
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        super.onError(errorCode, errorMessage);
        // Loading is dismissed before the retry dialog opens, so the two are not shown together.
        this.presenter.activity.getDialogManager().dismissLoading();
        this.presenter.showRetryDialog(ticket, score, callback);
    }

    @Override
    public void onSuccess(DropGameRewardVo jsonBean) {
        // If the activity is finishing, neither the loading dialog nor the callback is touched.
        if (!presenter.activity.isFinishing()) {
            presenter.activity.getDialogManager().dismissLoading();
            this.callback.onResult(0, new DropGameRewardVo[]{jsonBean});
        }
    }
}
