/*
 * Web chrome client for the loan detail web view. It uses the page's own title only when the
 * activity was not given a title.
 */
package com.galrono.firstp2p.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.galrono.firstp2p.util.StringUtil;

class LendMoneyChromeClient extends WebChromeClient {
    final LendMoneyDetailWebViewActivity activity;

    LendMoneyChromeClient(LendMoneyDetailWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // An explicitly passed title wins, and each title the page reports later replaces the
        // previous one only while activity.title is empty.
        if (StringUtil.isEmpty(activity.title)) {
            activity.setTitle(title);
        }
    }
}
