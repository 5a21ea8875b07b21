package com.galrono.firstp2p.activity;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.SslTrustWebViewClient;

class RedeemWebViewClient extends SslTrustWebViewClient {

    final WebViewRedeemActivity activity;

    RedeemWebViewClient(WebViewRedeemActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!isTrustedUrl(url)) {
            AppLog.logError("WebViewRedeemActivity", "shouldOverrideUrlLoading url:" + url);
            if (CommonUtil.isTelPrompt(url)) {
                CommonUtil.dial(activity.getBaseActivity(), url);
            } else {
                // The startsWith check alone decides this branch, since any prefix match also
                // passes indexOf.
                if (url.indexOf("redeem://") != -1 && url.startsWith("redeem://")) {
                    activity.onConfirmClick(url);
                } else {
                    // Unknown schemes and plain web links both go to the default handling.
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        }
        return true;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Runs after the base SSL handling so the loading dialog is dismissed whatever the base
        // class decides.
        super.onReceivedSslError(view, handler, error);
        activity.getDialogManager().dismissLoading();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        CommonUtil.handleWebError(activity.getActivity(), errorCode, activity.webView);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // No check on load state here, so the dialog closes after every finished page, redirects
        // included.
        activity.getDialogManager().dismissLoading();
    }
}
