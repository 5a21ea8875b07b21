/*
 * Web view client for the general web screen. Telephone prompts dial, PDFs open PDFActivity, http
 * links follow the base class, and any other scheme goes to handleScheme with a WebViewJsCallback.
 * Each page start shows the loading dialog, and each finish updates the title and hides the
 * dialog.
 */
package com.galrono.firstp2p.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.SslTrustWebViewClient;
import com.galrono.firstp2p.util.StringUtil;

class WebViewActivityClient extends SslTrustWebViewClient {
    final WebViewActivity activity;

    WebViewActivityClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        AppLog.logError("WebViewActivity", "shouldOverrideUrlLoading url:" + url);
        // Starts at true, so URLs passing isTrustedUrl and scheme links handled here are consumed
        // and the web view does not load them.
        boolean result = true;
        if (!isTrustedUrl(url)) {
            // Telephone prompts open the dialer.
            if (CommonUtil.isTelPrompt(url)) {
                CommonUtil.dial(this.activity.getBaseActivity(), url);
            } else if (CommonUtil.isPdf(url)) {
                // The PDF test runs before the http test, so a URL that isPdf accepts opens
                // PDFActivity even if it starts with http.
                this.activity.startActivity(PDFActivity.createIntent(this.activity.getBaseActivity(), "", url));
            } else if (url.startsWith("http")) {
                result = super.shouldOverrideUrlLoading(view, url);
            } else {
                this.activity.handleScheme(url, new WebViewJsCallback(this));
            }
        }
        return result;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        this.activity.getDialogManager().showLoading();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        AppLog.logDebug(url + "-xxxxx-------");
        String mTitle = view.getTitle();
        // On the first finish, a title set on the activity beforehand wins over the page title.
        // firstLoad is then cleared so later pages take the other branch.
        if (this.activity.firstLoad) {
            if (StringUtil.isEmpty(this.activity.title)) {
                this.activity.title = "" + mTitle;
            }
            this.activity.updateTitle(this.activity.title, true);
            this.activity.firstLoad = false;
        } else {
            AppLog.logDebug("title is :" + mTitle);
            // A later title that is empty or contains http or a dot leaves the current title. For
            // example, a.b is skipped while Account is shown.
            if (!(StringUtil.isEmpty(mTitle) || mTitle.contains("http") || mTitle.contains("."))) {
                this.activity.updateTitle(mTitle, true);
            }
        }
        this.activity.getDialogManager().dismissLoading();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        CommonUtil.handleWebError(this.activity.getActivity(), errorCode, this.activity.webView);
    }
}
