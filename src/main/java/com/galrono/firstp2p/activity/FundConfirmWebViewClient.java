package com.galrono.firstp2p.activity;

import android.content.Intent;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galrono.firstp2p.common.CommonUtil;

class FundConfirmWebViewClient extends WebViewClient {
    private final FundConfirmActivity activity;

    FundConfirmWebViewClient(FundConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (CommonUtil.isTelPrompt(url)) {
            CommonUtil.dial(activity.getBaseActivity(), url);
        } else {
            if (url.indexOf("fund://") != -1) {
                if (url.startsWith("fund://")) {
                    FundConfirmActivity.handleFundUrl(activity, url);
                    return true;
                }
            }
            Intent intent = new Intent(activity.getContext(), WebViewActivity.class);
            intent.putExtra("url", url);
            activity.startActivity(intent);
        }
        // Every branch returns true, so this WebView never loads a link itself.
        return true;
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // On an SSL error the load is cancelled rather than continued, and loading is cleared
        // because onPageFinished may not follow.
        sslErrorHandler.cancel();
        activity.getDialogManager().dismissLoading();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.getDialogManager().dismissLoading();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        CommonUtil.handleWebError(activity.getContext(), errorCode, activity.webView);
    }

}
