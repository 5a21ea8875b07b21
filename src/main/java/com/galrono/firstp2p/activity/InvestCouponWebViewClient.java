/*
 * Web client for the coupon page. It shows the loading indicator when a page starts and closes it
 * when the page finishes. It also sets the screen title from the activity or the page, reports
 * load errors, and routes links by scheme.
 */
package com.galrono.firstp2p.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;

import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.SslTrustWebViewClient;
import com.galrono.firstp2p.util.StringUtil;

class InvestCouponWebViewClient extends SslTrustWebViewClient {
    final InvestCouponActivity activity;

    InvestCouponWebViewClient(InvestCouponActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        AppLog.logDebug(url + "-xxxxx-------");
        String pageTitle = view.getTitle();
        // With shareFlag set, a preset title wins and the page title only fills an empty one. The
        // flag is then cleared, so later pages show the page title, falling back to the stored
        // title when the page has none.
        if (activity.shareFlag) {
            if (StringUtil.isEmpty(activity.title))
                activity.title = "" + pageTitle;
            activity.setTitle(activity.title);
            activity.shareFlag = false;
        } else {
            activity.setTitle((StringUtil.isEmpty(pageTitle)) ? "" + activity.title : "" + pageTitle);
        }
        activity.getProgressHelper().dismissLoading();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.getProgressHelper().showLoading();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        CommonUtil.handleWebError(activity.getActivity(), errorCode, activity.webView);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean handled = true;
        AppLog.logError("WebViewActivity", "shouldOverrideUrlLoading url:" + url);
        // Links that pass isTrustedUrl stay marked handled and are not loaded. Among the rest, tel
        // links open the dialer, and links starting with http (https included) restore the stored
        // title and let the superclass decide. Every other scheme goes to handleShareUrl.
        if (!isTrustedUrl(url)) {
            if (CommonUtil.isTelPrompt(url)) {
                CommonUtil.dial(activity.getContext(), url);
            } else if (url.startsWith("http")) {
                if (!TextUtils.isEmpty(activity.title))
                    activity.setTitle(activity.title);
                handled = super.shouldOverrideUrlLoading(view, url);
            } else {
                activity.handleShareUrl(url);
            }
        }
        return handled;
    }
}
