package com.galrono.firstp2p.activity;

import android.webkit.WebView;

import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.SslTrustWebViewClient;

class LendMoneyWebViewClient extends SslTrustWebViewClient {
    final LendMoneyDetailWebViewActivity activity;

    LendMoneyWebViewClient(LendMoneyDetailWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Trusted URLs skip every branch and return true, which stops the WebView from loading
        // them itself.
        boolean doSuper = true;
        AppLog.logError("LendMoneyDetailWebViewActivity", "shouldOverrideUrlLoading url:" + url);
        if (!isTrustedUrl(url)) {
            // Telephone links start the dialer instead of loading.
            if (CommonUtil.isTelPrompt(url)) {
                CommonUtil.dial(activity.getActivity(),url);
            } else if (url.startsWith("lendmoney://")) {
                activity.handleUrl(url);
            } else {
                // Every other untrusted URL gets the base client's decision.
                doSuper = super.shouldOverrideUrlLoading(view, url);
            }
        }
        return doSuper;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        AppLog.logDebug(url + "-xxxxx-------");
        // 消除进度条
        activity.getProgressHelper().dismiss();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
                                String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

        //show error page
        CommonUtil.handleWebError(activity.getBaseActivity(), errorCode, activity.webView);
    }
}
