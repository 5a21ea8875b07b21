/*
 * Chrome client for WebViewSearchCouponActivity. It copies each title the web view reports into
 * the activity's title and skips empty titles, so the existing title is kept.
 */
package com.galrono.firstp2p.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.galrono.firstp2p.util.StringUtil;

class SearchCouponChromeClient extends WebChromeClient {

    final WebViewSearchCouponActivity activity;

    SearchCouponChromeClient(WebViewSearchCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (!StringUtil.isEmpty(title)) {
            activity.setTitle(title);
        }
    }
}
