/*
 * Web client for the invest confirm page. It closes the loading indicator when a page finishes and
 * on SSL errors, and it sends load errors, with the activity's web view, to the shared web error
 * handler.
 */
package com.galrono.firstp2p.activity;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.SslTrustWebViewClient;

class InvestConfirmWebViewClient extends SslTrustWebViewClient {
    final InvestConfirmWebViewActivity activity;

    InvestConfirmWebViewClient(InvestConfirmWebViewActivity activity) {
        super();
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
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                   SslError error) {
        super.onReceivedSslError(view, handler, error);
        activity.getProgressHelper().dismissLoading();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        AppLog.logError("InvestConfirmWebViewActivity", "shouldOverrideUrlLoading url:" + url);
        // The query parameters of every navigated URL are copied into the activity's base params
        // before interception is tried, excluding the timestamp and url keys.
        CommonUtil.copyMap(activity.getBaseParams(), CommonUtil.parseUrlParams(url), true, new String[]{"timestamp", "url"});
        // When interceptUrl declines a link, the superclass decides whether to load it. When
        // interceptUrl accepts a link, its messages reach InvestConfirmUrlCallback and the web
        // view does not load the URL.
        if (!activity.interceptUrl(url, new InvestConfirmUrlCallback(this)))
           return super.shouldOverrideUrlLoading(view, url);
        return true;
    }
}
