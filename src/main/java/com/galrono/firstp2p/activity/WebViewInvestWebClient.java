/*
 * Web client for WebViewInvestActivity: untrusted links dial, open PDFActivity, go to the parent
 * class or open the redeem page depending on their form; finished pages may set the activity title
 * before the loading dialog closes, and load errors go to CommonUtil.handleWebError.
 */
package com.galrono.firstp2p.activity;

import android.webkit.WebView;

import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.SslTrustWebViewClient;
import com.galrono.firstp2p.util.StringUtil;

class WebViewInvestWebClient extends SslTrustWebViewClient {
    final WebViewInvestActivity activity;

    WebViewInvestWebClient(WebViewInvestActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String url) {
        boolean flag = true;
        if (!isTrustedUrl(url)) {
            if (CommonUtil.isTelPrompt(url)) {
                CommonUtil.dial(activity.getContext(), url);
            } else if (CommonUtil.isPdf(url)) {
                // PDF links are tested before the http branch, so an http link that isPdf accepts
                // goes to PDFActivity instead of loading.
                activity.startActivity(PDFActivity.createIntent(activity.getContext(), "", url));
            } else if (url.startsWith("http")) {
                flag = super.shouldOverrideUrlLoading(webview, url);
            } else if (url.indexOf("applyredeem://") != -1 && url.startsWith("applyredeem://")) {
                activity.openRedeemPage(url);
            }
        }
        return flag;
    }

    @Override
    public void onPageFinished(WebView webview, String url) {
        super.onPageFinished(webview, url);
        String title = webview.getTitle();
        // In the title check below, a title such as example.com contains a dot and is skipped,
        // while a plain-text title is shown.
        AppLog.logDebug("title is :" + title);
        // Only show real page titles, not URLs
        if (!StringUtil.isEmpty(title) && !title.contains("http") && !title.contains("."))
            activity.updateTitle(title, true);
        activity.getDialogManager().dismissLoading();
    }

    @Override
    public void onReceivedError(WebView webview, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webview, errorCode, description, failingUrl);
        CommonUtil.handleWebError(activity.getBaseActivity(), errorCode, activity.webView);
    }
}
