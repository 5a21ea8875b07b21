package com.galrono.firstp2p.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.galrono.firstp2p.util.StringUtil;

/**
 * Uses the page title only when the activity has no title of its own.
 */
class HTMLChromeClient extends WebChromeClient {
    final HTMLWebViewActivity activity;

    HTMLChromeClient(HTMLWebViewActivity paramHTMLWebViewActivity) {
        activity=paramHTMLWebViewActivity;
    }

    @Override
    public void onReceivedTitle(WebView paramWebView, String paramString) {
        super.onReceivedTitle(paramWebView, paramString);
        if (StringUtil.isEmpty(activity.pageTitle))
            activity.setTitle(paramString);
    }
}
