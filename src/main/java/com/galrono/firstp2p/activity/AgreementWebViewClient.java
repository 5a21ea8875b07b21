package com.galrono.firstp2p.activity;

import android.webkit.WebView;

import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.SslTrustWebViewClient;

/**
 * Keeps the transfer agreement inside its web view; a load error shows the error page.
 */
class AgreementWebViewClient extends SslTrustWebViewClient {
    final TransProtocalActivity activity;

    AgreementWebViewClient(TransProtocalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The base client sees the error first.
        super.onReceivedError(view, errorCode, description, failingUrl);
        // The agreement's own web view and the error code go to the shared handler, which shows
        // the error page.
        CommonUtil.handleWebError(activity.getBaseActivity(), errorCode, activity.wv_content);
    }
}
