/*
 * Hands an HTTP result back to the page. Loading is hidden and the raw response string becomes the
 * argument of the JavaScript function named by jsCallbackName, so the string has to be a valid
 * JavaScript expression such as a JSON object.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;

class ThirdPartiesJsCallback extends HttpCallback<String> {

    final WebViewThirdPartiesActivity activity;

    ThirdPartiesJsCallback(WebViewThirdPartiesActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String resultStr) {
        activity.getDialogManager().dismissLoading();
        activity.webView.loadUrl("javascript:" + activity.jsCallbackName + "(" + resultStr + ")");
    }
}
