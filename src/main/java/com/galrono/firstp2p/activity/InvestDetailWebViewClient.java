/*
 * Closes the loading indicator when a detail page finishes and sends load errors, with the detail
 * web view, to the shared error handler. It lets the activity intercept each link before the web
 * view loads it.
 */
package com.galrono.firstp2p.activity;

import android.webkit.WebView;

import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.SslTrustWebViewClient;

/**
 * 项目详情H5页面加载监听事件.
 */

class InvestDetailWebViewClient extends SslTrustWebViewClient {
    final InvestDetailWebviewActivity activity;

    InvestDetailWebViewClient(InvestDetailWebviewActivity activity) {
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
        CommonUtil.handleWebError(activity.getActivity(), errorCode, activity.detailWebView);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A link that interceptUrl accepts is not loaded by the web view, while a declined link
        // falls back to the superclass's decision. A fresh InvestDetailUrlCallback is created for
        // each link.
        if (!activity.interceptUrl(url, new InvestDetailUrlCallback(this)))
            return super.shouldOverrideUrlLoading(view, url);
        return true;
    }
}
