package com.galrono.firstp2p.activity;

import android.webkit.WebView;

import com.galrono.firstp2p.common.SslTrustWebViewClient;

/**
 * Invite page client: invite:// links go to the screen's handler, and the page shows once loaded.
 */
class InviteWebViewClient extends SslTrustWebViewClient {
    final InviteActivity activity;

    InviteWebViewClient(InviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("invite://")) {
            activity.handleInviteUri(url);
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // This runs for each finished load, so the WebView is shown after every navigation, not
        // only the first.
        super.onPageFinished(view, url);
        activity.showWebView();
    }

}
