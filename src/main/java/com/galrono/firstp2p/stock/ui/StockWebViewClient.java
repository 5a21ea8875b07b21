/*
 * Web view client for StockWebViewActivity that filters link navigation and closes the loading
 * dialog each time a page finishes.
 */
package com.galrono.firstp2p.stock.ui;

import android.webkit.WebView;

import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.SslTrustWebViewClient;

class StockWebViewClient extends SslTrustWebViewClient {
    
    final StockWebViewActivity activity;
    
    StockWebViewClient(StockWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        AppLog.logWithTag("StockWebViewActivity", "shouldOverrideUrlLoading url:" + url);
        // While the helper reports a navigation within the last second, the URL is consumed by
        // returning true. Otherwise tel links are dialed, links starting with "http" (which
        // includes https) go to the parent client's handling, and any other scheme is consumed
        // without loading.
        if (!activity.helper.isWithinOneSecond()) {
            if (CommonUtil.isTelPrompt(url)) {
                CommonUtil.dial(activity.getActivityContext(), url);
            }
            else if (url.startsWith("http")) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        AppLog.logDebug(url + "-xxxxx-------");
        // Dismissing here closes the loading dialog after every finished page, including
        // redirects.
        activity.getDialogManager().dismissLoading();
    }

    
}
