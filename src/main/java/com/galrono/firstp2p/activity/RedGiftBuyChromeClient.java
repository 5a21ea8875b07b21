/*
 * Chrome client for WebViewRedGiftBuyActivity; its title callback only defers to the parent,
 * leaving the title to RedGiftBuyWebClient's onPageFinished.
 */
package com.galrono.firstp2p.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class RedGiftBuyChromeClient extends WebChromeClient {
    final WebViewRedGiftBuyActivity activity;

    RedGiftBuyChromeClient(WebViewRedGiftBuyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView webview, String title) {
        super.onReceivedTitle(webview, title);
    }
}
