/*
 * Web client for WebViewRedGiftDetailActivity that keeps every link out of the current page and
 * reports load errors through CommonUtil.handleWebError, with each further link opening its own
 * detail screen under the keyredgiftdetailurl extra.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;
import android.webkit.WebView;

import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.SslTrustWebViewClient;
import com.galrono.firstp2p.util.RedGiftHelper;
import com.galrono.firstp2p.util.StringUtil;

/**
 * Trusted links are not treated differently here: tel-prompt links open the dialer, bonus links are
 * shared, and any other non-empty link opens a new detail page.
 */
class RedGiftDetailWebClient extends SslTrustWebViewClient {
    final WebViewRedGiftDetailActivity activity;

    RedGiftDetailWebClient(WebViewRedGiftDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String url) {
        // Tel-prompt is tested before the bonus check, so a url matching both dials.
        if (CommonUtil.isTelPrompt(url))
            CommonUtil.dial(activity.getContext(), url);
        else
        if (RedGiftHelper.isBonusUrl(url))
            activity.helper.shareFromUrl(url);
        else
        if (!StringUtil.isEmpty(url)) {
            Intent intent = new Intent(activity.getContext(), WebViewRedGiftDetailActivity.class);
            intent.putExtra("keyredgiftdetailurl", url);
            activity.startActivity(intent);
        }
        // Returning true for every url, empty ones included, means this page never navigates in
        // place.
        return true;
    }

    @Override
    public void onReceivedError(WebView webview, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webview, errorCode, description, failingUrl);
        CommonUtil.handleWebError(activity.getBaseActivity(), errorCode, activity.webView);
    }
}
