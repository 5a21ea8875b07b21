/*
 * Drives the web view of WebViewThirdPartiesActivity and lets the activity claim urls through
 * tryHandleUrl. onBeforePageLoad runs before a url is handed to the superclass, and
 * onAfterPageLoad runs after every finished page. A load error sets loadFailed and loads the
 * bundled error.html page instead, and onPageFinished resets the flag.
 */
package com.galrono.firstp2p.activity;

import android.webkit.WebView;

import com.galrono.firstp2p.common.SslTrustWebViewClient;

class ThirdPartiesWebViewClient extends SslTrustWebViewClient {

    final WebViewThirdPartiesActivity activity;

    ThirdPartiesWebViewClient(WebViewThirdPartiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Because of short-circuiting, tryHandleUrl runs only for urls that isTrustedUrl rejects,
        // and onBeforePageLoad runs only when tryHandleUrl declines the url.
        if (!isTrustedUrl(url) && !activity.tryHandleUrl(url)) {
            activity.onBeforePageLoad();
            return super.shouldOverrideUrlLoading(view, url);
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (activity.loadFailed) {
            activity.loadFailed = false;
        }
        activity.onAfterPageLoad();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.loadFailed = true;
        view.stopLoading();
        view.clearView();
        activity.webView.loadPlainUrl("file:///android_asset/error.html");
    }
}
