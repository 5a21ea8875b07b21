package com.galrono.firstp2p.activity;

import android.webkit.WebView;

import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.SslTrustWebViewClient;

/**
 * 项目详情H5页面加载监听事件.
 */

class InvestDetailWebViewClient extends SslTrustWebViewClient {
    /**
     * Web client for the project detail H5 page.
     */
    final InvestDetailWebviewActivity activity;

    InvestDetailWebViewClient(InvestDetailWebviewActivity paramInvestDetailWebviewActivity) {
        activity=paramInvestDetailWebviewActivity;
    }

    @Override
    public void onPageFinished(WebView paramWebView, String paramString) {
        super.onPageFinished(paramWebView, paramString);
        activity.getProgressHelper().dismissLoading();
    }

    @Override
    public void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2) {
        super.onReceivedError(paramWebView, paramInt, paramString1, paramString2);
        CommonUtil.handleWebError(activity.getActivity(), paramInt, activity.detailWebView);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString) {
        // The activity handles the URL first; URLs it does not claim go to the parent.
        if (!activity.interceptUrl(paramString, new InvestDetailUrlCallback(this)))
            return super.shouldOverrideUrlLoading(paramWebView, paramString);
        return true;
    }
}
