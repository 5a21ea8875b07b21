/*
 * Base WebView client that cancels every load hitting a certificate error and gives subclasses a
 * check for URLs that need no loading.
 */
package com.galrono.firstp2p.common;

import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView 客户端基类：证书错误时取消加载；空白地址由子类直接吞掉
 */
public class SslTrustWebViewClient extends WebViewClient {

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The load is cancelled for every kind of SSL error.
        handler.cancel();
    }

    /**
     * 空地址与 about:blank 无需加载，返回 true 表示已处理
     */
    public boolean isTrustedUrl(String url) {
        return TextUtils.isEmpty(url) || "about:blank".equals(url);
    }
}
