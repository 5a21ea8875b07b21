/*
 * Web client for the HTML screen. It closes the loading indicator when a page finishes and passes
 * load errors, with the activity's web view, to the shared web error handler. It also keeps the
 * web view from loading any link itself.
 */
package com.galrono.firstp2p.activity;

import android.webkit.WebView;

import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.SslTrustWebViewClient;

class HTMLWebViewClient extends SslTrustWebViewClient {
    final HTMLWebViewActivity activity;

    HTMLWebViewClient(HTMLWebViewActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.getProgressHelper().dismissLoading();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        CommonUtil.handleWebError(activity.getActivity(), errorCode, activity.webView);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Telephone links rejected by isTrustedUrl open the dialer, and other rejected links are
        // dropped. Links that pass isTrustedUrl are not loaded either, because true is returned in
        // every case.
        if (!isTrustedUrl(url)) {
            if (!CommonUtil.isTelPrompt(url))
                return true;
            CommonUtil.dial(activity.getContext(), url);
        }
        return true;
    }
}
