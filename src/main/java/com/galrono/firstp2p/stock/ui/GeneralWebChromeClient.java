/*
 * Chrome client for StockGeneralWebActivity. It uses the loaded page's title as the screen title
 * only when the launching intent has no "title" extra, so an explicit title always takes
 * precedence over the page's title.
 */
package com.galrono.firstp2p.stock.ui;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class GeneralWebChromeClient extends WebChromeClient {

    private final StockGeneralWebActivity activity;

    GeneralWebChromeClient(StockGeneralWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (TextUtils.isEmpty(activity.getIntent().getStringExtra("title"))) {
            activity.setTitle(title);
        }
    }
}
