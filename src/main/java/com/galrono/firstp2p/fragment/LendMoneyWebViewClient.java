package com.galrono.firstp2p.fragment;

import android.webkit.WebView;

import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.SslTrustWebViewClient;

/**
 * The loan page's client: app links go to the dispatcher, the progress shown for a reload ends
 * when the page is done, and a failed load shows the local error page.
 */
class LendMoneyWebViewClient extends SslTrustWebViewClient {
    final LendMoneyFragment fragment;

    LendMoneyWebViewClient(LendMoneyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // true keeps the WebView from loading the URL itself; the dispatcher's answer decides.
        return fragment.webViewDispatcher.handleUrl(url, new WebTitleCallback(this));
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        fragment.getProgressHelper().hide();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Base handling first, then the local error page goes into the fragment's own web view.
        CommonUtil.handleWebError(fragment.getBaseActivity(), errorCode, fragment.webView);
    }
}
