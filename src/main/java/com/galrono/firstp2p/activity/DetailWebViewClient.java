/*
 * Web client for the monetary fund detail page, built on the SSL-trusting base client. It decides
 * how links are handled, closes the loading dialog once a page finishes, and hands load errors
 * with the activity's web view to CommonUtil.
 */
package com.galrono.firstp2p.activity;

import android.webkit.WebView;

import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.SslTrustWebViewClient;

/**
 * The monetary fund detail page: phone links dial, other untrusted links go to the base client;
 * loading ends with the page.
 */
class DetailWebViewClient extends SslTrustWebViewClient {
    final MonetaryFundDetailWebviewActivity activity;

    DetailWebViewClient(MonetaryFundDetailWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true means the WebView does not load the URL itself, so trusted URLs and tel
        // links stay unloaded here; only untrusted non-tel links get the base client's answer.
        boolean handled = true;
        if (!isTrustedUrl(url)) {
            if (CommonUtil.isTelPrompt(url)) {
                CommonUtil.dial(activity.getActivity(), url);
            } else {
                handled = super.shouldOverrideUrlLoading(view, url);
            }
        }
        return handled;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.getDialogHelper().dismissLoading();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Passes the screen's own web view so the error handling can act on the page shown.
        CommonUtil.handleWebError(activity.getContext(), errorCode, activity.webView);
    }
}
