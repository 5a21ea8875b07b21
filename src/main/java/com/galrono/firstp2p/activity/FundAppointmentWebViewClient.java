/*
 * Watches the fund appointment detail page. Link taps are logged, phone links open the dialer, and
 * other untrusted links go to the SSL-trusting base client. The loading indicator is hidden when a
 * page finishes, and load errors go to the shared web error handler.
 */
package com.galrono.firstp2p.activity;

import android.webkit.WebView;

import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.SslTrustWebViewClient;

/**
 * web页面的内容监听
 */
class FundAppointmentWebViewClient extends SslTrustWebViewClient {

    final ContractFundAppointmentDetailWebviewActivity activity;

    FundAppointmentWebViewClient(ContractFundAppointmentDetailWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        AppLog.logError("ContractFundAppointmentDetailWebviewActivity", "shouldOverrideUrlLoading url:" + url);
        // Starts as true, so the WebView does not load trusted URLs or tel links itself. Unlike
        // the ad page client, non-http schemes are not sent to sharing.
        boolean actionHandled = true;

        if (!isTrustedUrl(url)) {
            if (CommonUtil.isTelPrompt(url)) {
                CommonUtil.dial(activity.getActivity(), url);
            } else {
                actionHandled = super.shouldOverrideUrlLoading(view, url);
            }
        }

        return actionHandled;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.getLoadingHelper().hide();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

        CommonUtil.handleWebError(activity.getContext(), errorCode, activity.webView);
    }
}
