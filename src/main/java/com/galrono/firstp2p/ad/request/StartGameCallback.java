/*
 * Reports a started game to the caller as code 0 with a one-element array, unless the activity is
 * finishing. On error it only hides the loading dialog after the base handling, so the caller's
 * callback is not invoked for a failed start.
 */
package com.galrono.firstp2p.ad.request;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.DropGameStartVo;

class StartGameCallback extends HttpCallback<DropGameStartVo> {

    final DropGameApi presenter;
    final ResultCallback callback;

    StartGameCallback(DropGameApi presenter, BaseActivity activity, ResultCallback callback) {
        super(activity);
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        super.onError(errorCode, errorMessage);
        this.presenter.activity.getDialogManager().dismissLoading();
    }

    @Override
    public void onSuccess(DropGameStartVo jsonBean) {
        if (!this.presenter.activity.isFinishing()) {
            this.callback.onResult(0, new DropGameStartVo[]{jsonBean});
        }
    }
}
