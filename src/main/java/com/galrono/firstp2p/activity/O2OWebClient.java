/*
 * Web client for WebViewO2OAct: non-http links go to the activity's handleUrl, untrusted http
 * links show the wait view and fall to the parent class, finished pages hide the wait view, and
 * load errors replace the content with the bundled error page.
 */
package com.galrono.firstp2p.activity;

import android.webkit.WebView;

import com.galrono.firstp2p.common.SslTrustWebViewClient;
import com.galrono.firstp2p.view.MyWebView;

class O2OWebClient extends SslTrustWebViewClient {
    final WebViewO2OAct activity;
    /**
     * The MyWebView given at construction; on an error the failing view is stopped and cleared,
     * then the error page is loaded into this one.
     */
    final MyWebView view;

    O2OWebClient(WebViewO2OAct activity, MyWebView mywebview) {
        super();
        this.activity = activity;
        view = mywebview;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String url) {
        boolean flag = true;
        if (!isTrustedUrl(url)) {
            if (!url.startsWith("http")) {
                activity.handleUrl(url);
            } else {
                activity.showWait();
                flag = super.shouldOverrideUrlLoading(webview, url);
            }
        }
        return flag;
    }

    @Override
    public void onPageFinished(WebView webview, String url) {
        super.onPageFinished(webview, url);
        activity.hideWait();
    }

    @Override
    public void onReceivedError(WebView webview, int errorCode, String description, String failingUrl) {
        webview.stopLoading();
        webview.clearView();
        view.loadPlainUrl("file:///android_asset/error.html");
    }
}
