/*
 * Drives the Tencent SDK web view of ZarkerNewsWebViewActivity. Every url is logged. For urls that
 * isTrustedUrl rejects, telephone prompts open the dialer, http(s) urls are loaded in the same
 * view, and other schemes go to the activity's handleUrl. Finished pages hide loading, and errors
 * go to CommonUtil.handleTencentWebError.
 */
package com.galrono.firstp2p.activity;

import com.tencent.smtt.sdk.WebView;

import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.TencentSslWebViewClient;

class ZarkerNewsWebViewClient extends TencentSslWebViewClient {

    final ZarkerNewsWebViewActivity activity;

    ZarkerNewsWebViewClient(ZarkerNewsWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        AppLog.logError("ZarkerNewsWebViewActivity", "shouldOverrideUrlLoading url:" + url);
        if (!isTrustedUrl(url)) {
            if (CommonUtil.isTelPrompt(url)) {
                CommonUtil.dial(activity.getBaseActivity(), url);
            } else {
                if (url.startsWith("http")) {
                    // The url is loaded here directly and true is returned below, so the
                    // navigation stays in this view.
                    view.loadUrl(url);
                } else {
                    activity.handleUrl(url);
                }
            }
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        AppLog.logDebug(url + "-xxxxx-------");
        activity.getDialogManager().dismissLoading();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        CommonUtil.handleTencentWebError(activity.getActivity(), errorCode, activity.webView);
    }
}
