package com.galrono.firstp2p.activity;

import android.content.Intent;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.common.CommonUtil;

class FundConfirmWebViewClient2 extends WebViewClient {
    final WebViewContractFundConfirmActivity activity;

    FundConfirmWebViewClient2(WebViewContractFundConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        AppLog.logError("WebViewContractFundConfirmActivity", "shouldOverrideUrlLoading url:" + url);
        if (CommonUtil.isTelPrompt(url)) {
            CommonUtil.dial(this.activity, url);
        } else if (url.indexOf("fund://") == -1 || !url.startsWith("fund://")) {
            Intent intent = new Intent(this.activity, WebViewActivity.class);
            intent.putExtra("url", url);
            this.activity.startActivity(intent);
        } else {
            this.activity.handleFundUrl(url);
        }
        // Always returns true, so this web view itself never navigates on a link click.
        return true;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling the handler aborts the load on a certificate error, and the loading dialog is
        // hidden so the screen is not left waiting.
        handler.cancel();
        this.activity.getDialogManager().dismissLoading();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        this.activity.getDialogManager().dismissLoading();
        String mTitle = view.getTitle();
        // Concatenating with an empty string turns a null page title into the text null instead of
        // passing null on.
        this.activity.updateTitle("" + mTitle);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        CommonUtil.handleWebError(this.activity.getActivity(), errorCode, this.activity.webView);
    }
}
