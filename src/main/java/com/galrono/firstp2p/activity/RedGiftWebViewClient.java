/*
 * Drives the web view of WebViewRedGiftNewActivity. For urls that isTrustedUrl rejects, telephone
 * prompts open the dialer, http(s) urls go to the superclass's loading logic, and any other scheme
 * goes to the activity's handleScheme. Page start shows the loading dialog, while page finish
 * hides it only once the activity reports it is loaded. Web errors are passed to
 * CommonUtil.handleWebError.
 */
package com.galrono.firstp2p.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.SslTrustWebViewClient;

class RedGiftWebViewClient extends SslTrustWebViewClient {

    final WebViewRedGiftNewActivity activity;

    RedGiftWebViewClient(WebViewRedGiftNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!isTrustedUrl(url)) {
            if (CommonUtil.isTelPrompt(url)) {
                CommonUtil.dial(activity.getBaseActivity(), url);
            } else {
                if (url.startsWith("http")) {
                    return super.shouldOverrideUrlLoading(activity.webView, url);
                } else {
                    activity.handleScheme(url, new RedGiftCallback(this));
                }
            }
        }
        // Returning true stops the WebView from loading the url itself. Only the http branch can
        // return the superclass's own answer instead.
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.getDialogManager().showLoading();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (activity.isLoaded()) {
            activity.getDialogManager().dismissLoading();
        }
        String title = view.getTitle();
        // Titles containing "http" or a dot, such as "m.example.com", look like an address and are
        // not shown, while "Red Gift" would be shown.
        if (title != null && !(title.contains("http") || title.contains("."))) {
            activity.setTitle(title, true);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        CommonUtil.handleWebError(activity.getActivity(), errorCode, activity.webView);
    }
}
