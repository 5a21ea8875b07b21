/*
 * Drives the web view of WebViewContractFundLoadDetailActivity: it keeps every link out of that
 * view, closes the loading dialog once a page finishes, hands load errors to
 * CommonUtil.handleWebError with the activity's web view, and refuses pages with certificate
 * errors.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.common.CommonUtil;

/**
 * Every link from the detail page is taken over: tel-prompt links open the dialer and all
 * others open in a new WebViewActivity.
 */
class ContractFundLoadDetailWebClient extends WebViewClient {
    final WebViewContractFundLoadDetailActivity activity;

    ContractFundLoadDetailWebClient(WebViewContractFundLoadDetailActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Returning true tells the WebView not to load the url itself, so the detail page stays as it
     * is after either branch.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String url) {
        AppLog.logError("WebViewContractFundLoadDetailActivity", "shouldOverrideUrlLoading url:" + url);
        Intent intent;
        if (CommonUtil.isTelPrompt(url))
            CommonUtil.dial(activity.getContext(), url);
        else {
            intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("url", url);
            activity.startActivity(intent);
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView webview, String url) {
        super.onPageFinished(webview, url);
        activity.getDialogManager().dismissLoading();
    }

    @Override
    public void onReceivedError(WebView webview, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webview, errorCode, description, failingUrl);
        // The framework's default handling runs first, then CommonUtil decides what to show in
        // activity.webView for this error code.
        CommonUtil.handleWebError(activity.getBaseActivity(), errorCode, activity.webView);
    }

    @Override
    public void onReceivedSslError(WebView webview, SslErrorHandler handler, SslError error) {
        // Cancelling the handler stops the load, so a page whose certificate check fails is not
        // shown.
        handler.cancel();
    }
}
