package com.galrono.firstp2p.util;

import android.content.Intent;
import android.webkit.WebView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.callback.MessageCallback;

/**
 * Sends the links an H5 page opens to the app: firstp2p:// links to SchemeUrlHandler,
 * lendmoney:// links to LendMoneyUrlHandler, other non-web links to the screen's listener;
 * http(s) links are left to the web view. It also lets the page's file input pick files.
 */
public class WebViewDispatcher {
    final WebView webView;
    final BaseActivity activity;
    final H5UploadUtil uploadUtil;
    SchemeUrlHandler schemeHandler;

    public WebViewDispatcher(WebView webView, BaseActivity activity) {
        this.webView = webView;
        this.activity = activity;
        this.uploadUtil = new H5UploadUtil(webView, activity);
    }

    /**
     * @return true when the link was taken here and the web view must not load it
     */
    public boolean handleUrl(String url, MessageCallback listener) {
        // Returning false leaves empty and http(s) links for the web view to load itself.
        if (StringUtil.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        if (SchemeUrlHandler.isFirstp2pScheme(url)) {
            // The scheme handler is created on first use and then reused for later links.
            if (schemeHandler == null) {
                schemeHandler = new SchemeUrlHandler(activity);
            }
            schemeHandler.handleUrl(url);
        } else if (LendMoneyUrlHandler.isLendMoneyUrl(url)) {
            new LendMoneyUrlHandler(activity).handleLendMoneyUrl(url);
        } else if (listener != null) {
            listener.onMessage(url);
        }
        return true;
    }

    /**
     * @return true when the result belonged to the page (a picked file)
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return uploadUtil.onResultOperation(requestCode, resultCode, data);
    }

    /** Called when the screen goes away: ends an open file pick and stops the page. */
    public void release() {
        uploadUtil.release();
        // The upload helper is released even when there is no web view to stop.
        if (webView != null) {
            webView.stopLoading();
        }
    }
}
