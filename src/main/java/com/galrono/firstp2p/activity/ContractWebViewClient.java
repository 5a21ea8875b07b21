package com.galrono.firstp2p.activity;

import android.text.TextUtils;
import android.webkit.WebView;

import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.SslTrustWebViewClient;

class ContractWebViewClient extends SslTrustWebViewClient {
    final WebViewContractActivity activity;

    ContractWebViewClient(WebViewContractActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Starts at true, so a URL passing isTrustedUrl or matching no branch below is reported as
        // handled and the web view does not load it.
        boolean result = true;
        if (!isTrustedUrl(url)) {
            if (CommonUtil.isTelPrompt(url)) {
                CommonUtil.dial(this.activity.getBaseActivity(), url);
            } else if (url.indexOf("invest://") != -1 && url.startsWith("invest://")) {
                this.activity.handleContractUrl(url);
            } else if (url.startsWith("http")) {
                // An empty otherTitle leaves the current title in place.
                if (!TextUtils.isEmpty(this.activity.otherTitle)) {
                    this.activity.updateTitle(this.activity.otherTitle);
                }
                // Only http links defer to the base class, so its return value alone decides
                // whether the web view loads them.
                result = super.shouldOverrideUrlLoading(view, url);
            }
        }
        return result;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        AppLog.logDebug(url + "-xxxxx-------");
        this.activity.getDialogManager().dismissLoading();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        CommonUtil.handleWebError(this.activity.getActivity(), errorCode, this.activity.webView);
    }
}
