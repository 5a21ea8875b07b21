/*
 * Drives the bank card binding page. Each navigation is first offered to the activity's URL
 * interception, with a callback that completes binding. The loading indicator shows while a page
 * loads, and the page title becomes the screen title when it looks like text.
 */
package com.galrono.firstp2p.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.galrono.firstp2p.common.SslTrustWebViewClient;
import com.galrono.firstp2p.util.StringUtil;

/**
 * 绑定银行卡操作的web client
 */
class BindBankCardWebViewClient extends SslTrustWebViewClient {

    final BindBankCardActivity activity;

    BindBankCardWebViewClient(BindBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 拦截给出的特定的url，避免跳转到该地址
        if (activity.interceptUrl(url, new BindCardUrlCallback(this))) {
            return true;
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.getLoadingHelper().show();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.getLoadingHelper().hide();
        String title = view.getTitle();

        // Titles that are empty, contain "http" or contain a dot are treated as URL-like. For
        // example, a host name such as "a.b" leaves the screen title blank.
        if (!StringUtil.isEmpty(title) && !title.contains("http") && !title.contains(".")) {
            activity.setTitleText(title);
        } else {
            activity.setTitleText("");
        }
    }
}
