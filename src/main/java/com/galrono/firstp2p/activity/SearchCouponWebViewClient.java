package com.galrono.firstp2p.activity;

import android.webkit.WebView;

import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.SslTrustWebViewClient;

class SearchCouponWebViewClient extends SslTrustWebViewClient {

    final WebViewSearchCouponActivity activity;

    SearchCouponWebViewClient(WebViewSearchCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!isTrustedUrl(url)) {
            if (CommonUtil.isTelPrompt(url)) {
                CommonUtil.dial(activity.getBaseActivity(), url);
            } else {
                if (url.startsWith("http")) {
                    return super.shouldOverrideUrlLoading(view, url);
                } else if (url.indexOf("invest://") != -1 && url.startsWith("invest://")) {
                    activity.handleResult(url);
                }
            }
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The title is taken from the activity's own webView, not the view passed in.
        activity.setTitle(activity.webView.getTitle());
        AppLog.logDebug(url + "-xxxxx-------");
        activity.getDialogManager().dismissLoading();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        CommonUtil.handleWebError(activity.getActivity(), errorCode, activity.webView);
    }
}
