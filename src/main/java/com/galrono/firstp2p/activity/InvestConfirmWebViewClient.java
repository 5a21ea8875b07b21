package com.galrono.firstp2p.activity;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.SslTrustWebViewClient;

/**
 * Web client for the investment confirm page.
 */
class InvestConfirmWebViewClient extends SslTrustWebViewClient {
    final InvestConfirmWebViewActivity activity;

    InvestConfirmWebViewClient(InvestConfirmWebViewActivity paramInvestConfirmWebViewActivity) {
        super();
        activity=paramInvestConfirmWebViewActivity;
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
    public void onReceivedSslError(WebView paramWebView, SslErrorHandler paramSslErrorHandler,
                                   SslError paramSslError) {
        super.onReceivedSslError(paramWebView, paramSslErrorHandler, paramSslError);
        // Hide the spinner after an SSL error so it does not stay up once the load stops.
        activity.getProgressHelper().dismissLoading();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString) {
        AppLog.logError("InvestConfirmWebViewActivity", "shouldOverrideUrlLoading url:" + paramString);
        // URL query parameters are merged into the base parameters, except timestamp and url,
        // before any interception.
        CommonUtil.copyMap(activity.getBaseParams(), CommonUtil.parseUrlParams(paramString), true, new String[]{"timestamp", "url"});
        // The activity gets the first chance to handle the URL; only URLs it does not claim fall
        // through to the parent.
        if (!activity.interceptUrl(paramString, new InvestConfirmUrlCallback(this)))
           return super.shouldOverrideUrlLoading(paramWebView, paramString);
        return true;
    }
}
