/*
 * WebView client for the fund detail page. It sends tel links to the dialer, lets the parent
 * client decide for links starting with http, and passes any other scheme to the activity's
 * openWebUrl. It clears loading when a page finishes and passes load errors to a shared handler.
 */
package com.galrono.firstp2p.activity;

import android.webkit.WebView;

import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.SslTrustWebViewClient;

class FundDetailWebViewClient extends SslTrustWebViewClient {
    private final FundDetailActivity activity;


    FundDetailWebViewClient(FundDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // The default is true. A URL that isTrustedUrl accepts, a tel link, or a non-http scheme
        // is therefore never loaded by this WebView; only the http branch takes the parent's
        // answer.
        boolean isOverride = true;
        if (!isTrustedUrl(url)) {
            if (CommonUtil.isTelPrompt(url)) {
                CommonUtil.dial(activity.getBaseActivity(), url);
            } else if (url.startsWith("http")) {
                isOverride = super.shouldOverrideUrlLoading(webView, url);
            } else {
                activity.openWebUrl(url);
            }
        }
        return isOverride;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.getDialogManager().dismissLoading();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        CommonUtil.handleWebError(activity.getContext(), errorCode, activity.webView);
    }
}
