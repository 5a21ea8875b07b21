package com.galrono.firstp2p.common;

import android.text.TextUtils;

import com.tencent.smtt.sdk.WebViewClient;

/**
 * X5 WebView 客户端基类：空白地址由子类直接吞掉
 */
public class TencentSslWebViewClient extends WebViewClient {

    /**
     * 空地址与 about:blank 无需加载，返回 true 表示已处理
     */
    public boolean isTrustedUrl(String url) {
        // Same rule as SslTrustWebViewClient.isTrustedUrl. It is repeated because the X5
        // WebViewClient is a separate base class.
        return TextUtils.isEmpty(url) || "about:blank".equals(url);
    }
}
