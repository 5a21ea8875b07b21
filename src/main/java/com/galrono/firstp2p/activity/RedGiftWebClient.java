/*
 * Web client for the tabbed WebViewRedGiftActivity: it shows the loading dialog while pages load,
 * lets the activity decide when to dismiss it, reports errors through CommonUtil.handleWebError,
 * and routes links itself. Untrusted links are checked in order for tel-prompt, bonus share, bonus
 * purchase and then any non-empty url, which opens WebViewRedGiftDetailActivity.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;

import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.SslTrustWebViewClient;
import com.galrono.firstp2p.util.RedGiftHelper;
import com.galrono.firstp2p.util.StringUtil;

class RedGiftWebClient extends SslTrustWebViewClient {
    final WebViewRedGiftActivity activity;

    RedGiftWebClient(WebViewRedGiftActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String url) {
        if (!isTrustedUrl(url)) {
            if (CommonUtil.isTelPrompt(url)) {
                CommonUtil.dial(activity.getContext(), url);
                return true;
            }
            if (RedGiftHelper.isBonusUrl(url)) {
                // Sharing is tested before buying, so a url that both helper checks accept is
                // shared.
                activity.shareHelper.shareFromUrl(url);
                return true;
            }
            if (RedGiftHelper.isBuyBonusUrl(url)) {
                RedGiftHelper.openRedGiftBuy(activity.getBaseActivity());
                return true;
            }
            if (!StringUtil.isEmpty(url)) {
                Intent intent = new Intent(activity.getContext(), WebViewRedGiftDetailActivity.class);
                intent.putExtra("keyredgiftdetailurl", url);
                activity.startActivity(intent);
                return true;
            }
        }
        // Trusted and empty urls also return true, so the WebView never loads a link in place;
        // trusted ones get no handling at all here.
        return true;
    }

    @Override
    public void onPageStarted(WebView webview, String url, Bitmap bitmap) {
        super.onPageStarted(webview, url, bitmap);
        activity.getDialogManager().showLoading();
    }

    @Override
    public void onPageFinished(WebView webview, String url) {
        super.onPageFinished(webview, url);
        // The dialog shown in onPageStarted closes only when the activity's shouldDismissLoading
        // agrees.
        if (activity.shouldDismissLoading())
            activity.getDialogManager().dismissLoading();
    }

    @Override
    public void onReceivedError(WebView webview, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webview, errorCode, description, failingUrl);
        CommonUtil.handleWebError(activity.getBaseActivity(), errorCode, activity.webView);
    }
}
