/*
 * Routes link taps inside the ad page. Phone links open the dialer, other http links go to the
 * SSL-trusting base client, and any other scheme is passed to the activity's share handler. Load
 * errors go to the shared web error handler.
 */
package com.galrono.firstp2p.activity;

import android.webkit.WebView;

import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.SslTrustWebViewClient;

/**
 * 广告页的WebView客户端
 */
class AdWebViewClient extends SslTrustWebViewClient {

    final ADWebViewActivity activity;

    AdWebViewClient(ADWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Starts as true, so trusted URLs, tel links and non-http schemes all stop the WebView
        // from navigating itself. Only the http branch takes the base client's answer.
        boolean actionHandled = true;

        if (!isTrustedUrl(url)) {
            if (CommonUtil.isTelPrompt(url)) {
                CommonUtil.dial(activity.getActivity(), url);
            } else {
                if (url.startsWith("http")) {
                    actionHandled = super.shouldOverrideUrlLoading(view, url);
                } else {
                    activity.share(url);
                }
            }
        }

        return actionHandled;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

        CommonUtil.handleWebError(activity.getContext(), errorCode, activity.webView);
    }
}
