/*
 * Web client for WebViewO2ONotabAct that shares state with the activity: onReceivedError sets
 * backRefresh and resumed, shows the backImg footer and swaps in the bundled error page, and
 * onPageFinished clears resumed and hides the wait view.
 */
package com.galrono.firstp2p.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.SslTrustWebViewClient;

class O2ONotabWebClient extends SslTrustWebViewClient {
    final WebViewO2ONotabAct activity;

    O2ONotabWebClient(WebViewO2ONotabAct activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String url) {
        // Trusted urls return true here with no further action; non-http schemes go to handleUrl
        // and are also consumed, while untrusted http urls show the wait view and take the
        // parent's decision.
        boolean flag = true;
        if (!isTrustedUrl(url)) {
            if (!url.startsWith("http")) {
                activity.handleUrl(url);
            } else {
                activity.showWait();
                flag = super.shouldOverrideUrlLoading(webview, url);
            }
        }
        return flag;
    }

    @Override
    public void onPageFinished(WebView webview, String url) {
        super.onPageFinished(webview, url);
        if (activity.resumed)
            activity.resumed = false;
        activity.hideWait();
    }

    @Override
    public void onReceivedError(WebView webview, int errorCode, String description, String failingUrl) {
        activity.backRefresh = true;
        // The footer view is looked up the first time an error happens and reused after that.
        if (activity.footerView == null)
            activity.footerView = (ImageView)activity.findViewById(R.id.backImg);
        activity.footerView.setVisibility(View.VISIBLE);
        activity.resumed = true;
        webview.stopLoading();
        webview.clearView();
        activity.webView.loadPlainUrl("file:///android_asset/error.html");
    }
}
