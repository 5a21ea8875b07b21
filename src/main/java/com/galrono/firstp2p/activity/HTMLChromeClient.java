/*
 * Uses the web page's own title as the screen title only when the activity has no pageTitle; a
 * non-empty pageTitle always wins.
 */
package com.galrono.firstp2p.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.galrono.firstp2p.util.StringUtil;

class HTMLChromeClient extends WebChromeClient {
    final HTMLWebViewActivity activity;

    HTMLChromeClient(HTMLWebViewActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (StringUtil.isEmpty(activity.pageTitle))
            activity.setTitle(title);
    }
}
