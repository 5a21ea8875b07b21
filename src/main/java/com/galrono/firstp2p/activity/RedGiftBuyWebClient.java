/*
 * Web client for WebViewRedGiftBuyActivity that routes links, shows the loading dialog while a
 * page loads, and updates the title bar and close button when it finishes. Tel-prompt links dial;
 * http links either open a fresh WebViewRedGiftBuyActivity or load in place depending on
 * openNewPage; any other scheme goes to the activity's handleUrl. The new screen is started with
 * its openNewpage extra set to false and inherits showCloseButton.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.util.StringUtil;

class RedGiftBuyWebClient extends WebViewClient {
    final WebViewRedGiftBuyActivity activity;

    RedGiftBuyWebClient(WebViewRedGiftBuyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String url) {
        // Only the in-place http case asks the parent; every other branch returns true, so the
        // WebView does not load the url itself.
        boolean flag = true;
        AppLog.logError("WebViewRedGiftBuyActivity", "shouldOverrideUrlLoading webview url:" + url);
        if (CommonUtil.isTelPrompt(url)) {
            CommonUtil.dial(activity.getContext(), url);
        } else if (url.startsWith("http")) {
            if (activity.openNewPage) {
                Intent intent = new Intent(activity.getBaseActivity(), WebViewRedGiftBuyActivity.class);
                intent.putExtra("title", webview.getTitle());
                intent.putExtra("url", url);
                intent.putExtra("openNewpage", false);
                intent.putExtra("closeButton", activity.showCloseButton);
                activity.startActivity(intent);
            } else {
                flag = super.shouldOverrideUrlLoading(webview, url);
            }
        } else {
            activity.handleUrl(url);
        }
        return flag;
    }

    @Override
    public void onPageStarted(WebView webview, String url, Bitmap bitmap) {
        super.onPageStarted(webview, url, bitmap);
        activity.getDialogManager().showLoading();
        AppLog.logError("WebViewRedGiftBuyActivity", "onPageStarted webview url:" + url);
    }

    @Override
    public void onPageFinished(WebView webview, String url) {
        super.onPageFinished(webview, url);
        // The dialog shown in onPageStarted closes only when the activity's shouldDismissLoading
        // agrees.
        if (activity.shouldDismissLoading())
            activity.getDialogManager().dismissLoading();
        AppLog.logError("WebViewRedGiftBuyActivity", "webview onPageFinished:" + url);
        // The page's own title is preferred; when it is empty the activity's title is shown
        // instead.
        activity.setTitleText(StringUtil.isEmpty(webview.getTitle()) ? "" + activity.title : "" + webview.getTitle());
        // The close button shows only when showCloseButton is set and there is history to go back
        // to.
        if (activity.showCloseButton)
            if (webview.canGoBack())
                activity.closeView.setVisibility(View.VISIBLE);
            else
                activity.closeView.setVisibility(View.GONE);
    }

    @Override
    public void onReceivedSslError(WebView webview, SslErrorHandler handler, SslError error) {
    }
}
