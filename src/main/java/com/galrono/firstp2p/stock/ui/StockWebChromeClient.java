/*
 * Puts the page's own title in the title bar only when StringUtil.isEmpty reports that
 * StockWebViewActivity has no title set. A preset title is kept for every page.
 */
package com.galrono.firstp2p.stock.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.galrono.firstp2p.util.StringUtil;

class StockWebChromeClient extends WebChromeClient {
    
    final StockWebViewActivity activity;
    
    StockWebChromeClient(StockWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        if (StringUtil.isEmpty(activity.title)) {
            activity.setTitleText(title);
        }
    }
}
