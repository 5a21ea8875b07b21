/*
 * Web client for WebViewIMActivity that logs each untrusted link, routes it by scheme, and closes
 * the loading dialog when any page finishes.
 */
package com.galrono.firstp2p.activity;

import android.webkit.WebView;

import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.SslTrustWebViewClient;

/**
 * Trusted links load as normal; tel-prompt links open the dialer; other http links use
 * the parent's handling.
 */
class WebViewIMWebClient extends SslTrustWebViewClient {
    final WebViewIMActivity activity;

    WebViewIMWebClient(WebViewIMActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String url) {
        // Trusted urls, and untrusted ones that are neither tel-prompt nor http, keep the default
        // true, so the WebView does not load them itself.
        boolean flag = true;
        if (!isTrustedUrl(url)) {
            AppLog.logError("WebViewActivity", "shouldOverrideUrlLoading url:" + url);
            if (CommonUtil.isTelPrompt(url)) {
                CommonUtil.dial(activity.getContext(), url);
            } else if (url.startsWith("http")) {
                flag = super.shouldOverrideUrlLoading(webview, url);
            }
        }
        return flag;
    }

    @Override
    public void onPageFinished(WebView webview, String url) {
        super.onPageFinished(webview, url);
        activity.getDialogManager().dismissLoading();
    }
}
