/*
 * Ends the bind card flow once the user summary refresh reports back. It hides the loading
 * indicator and finishes the binding screen with its result, whatever the result code.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;

/**
 * summary刷新结果回调
 */
class SummaryRefreshCallback implements ResultCallback {

    final BindCardUrlCallback outerCallback;

    SummaryRefreshCallback(BindCardUrlCallback outerCallback) {
        this.outerCallback = outerCallback;
    }

    @Override
    public void onResult(int result, Object... resultData) {
        outerCallback.webViewClient.activity.getLoadingHelper().hide();
        outerCallback.webViewClient.activity.finishWithBindResult();
    }
}
