package com.galrono.firstp2p.activity;

import android.webkit.WebView;

import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.SslTrustWebViewClient;

/**
 * Web client for generic HTML pages; it loads trusted URLs itself and blocks the rest.
 */
class HTMLWebViewClient extends SslTrustWebViewClient {
    final HTMLWebViewActivity activity;

    HTMLWebViewClient(HTMLWebViewActivity paramHTMLWebViewActivity) {
        activity=paramHTMLWebViewActivity;
    }

    @Override
    public void onPageFinished(WebView paramWebView, String paramString) {
        super.onPageFinished(paramWebView, paramString);
        activity.getProgressHelper().dismissLoading();
    }

    @Override
    public void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2) {
        super.onReceivedError(paramWebView, paramInt, paramString1, paramString2);
        CommonUtil.handleWebError(activity.getActivity(), paramInt, activity.webView);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString) {
        // Untrusted URLs are never loaded; only tel: prompts get through, as a dial action.
        if (!isTrustedUrl(paramString)) {
            if (!CommonUtil.isTelPrompt(paramString))
                return true;
            CommonUtil.dial(activity.getContext(), paramString);
        }
        // Always returns true, so the WebView never handles a navigation on its own.
        return true;
    }
}
