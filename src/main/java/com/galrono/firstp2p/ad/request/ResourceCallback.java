/*
 * Delivers the fetched activity resources to the caller as result code 0 with a one-element array,
 * but drops the result if the activity is finishing. Errors are swallowed, so the caller is never
 * called back on failure.
 */
package com.galrono.firstp2p.ad.request;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.DropGameResourceVo;

class ResourceCallback extends HttpCallback<DropGameResourceVo> {

    final DropGameApi presenter;
    final ResultCallback callback;

    ResourceCallback(DropGameApi presenter, BaseActivity activity, ResultCallback callback) {
        super(activity);
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        // Failures while loading resources are ignored silently
    }

    @Override
    public void onSuccess(DropGameResourceVo jsonBean) {
        if (!this.presenter.activity.isFinishing()) {
            this.callback.onResult(0, new DropGameResourceVo[]{jsonBean});
        }
    }
}
