/*
 * Drives the web view of YeePayActivity. Every url is first logged at error level. For urls that
 * isTrustedUrl rejects, telephone prompts open the dialer, http(s) urls go to the superclass, and
 * other schemes go to the activity's handleUrl. Each finished page logs the url, copies the page
 * title into the activity and hides loading, and load errors go to CommonUtil.handleWebError.
 */
package com.galrono.firstp2p.activity;

import android.webkit.WebView;

import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.SslTrustWebViewClient;

class YeePayWebViewClient extends SslTrustWebViewClient {

    final YeePayActivity activity;

    YeePayWebViewClient(YeePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        AppLog.logError("Yeepayactivity", "shouldOverrideUrlLoading url:" + url);
        if (!isTrustedUrl(url)) {
            if (CommonUtil.isTelPrompt(url)) {
                CommonUtil.dial(activity.getBaseActivity(), url);
            } else {
                if (url.startsWith("http")) {
                    return super.shouldOverrideUrlLoading(view, url);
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
        String title = view.getTitle();
        // The title is passed on without any filtering, so an address-like title or a null one
        // reaches setTitle as it is.
        activity.setTitle(title);
        activity.getDialogManager().dismissLoading();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        CommonUtil.handleWebError(activity.getActivity(), errorCode, activity.webView);
    }
}
