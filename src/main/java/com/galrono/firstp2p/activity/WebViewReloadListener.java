package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;

/**
 * Reloads the page when it receives any event, unless the last reload was within a second.
 */
class WebViewReloadListener implements ResultCallback {
    final WebViewActivity activity;

    WebViewReloadListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int type, Object... results) {
        if (!this.activity.pathUtil.isWithinOneSecond()) {
            this.activity.webView.reload();
        }
    }
}
