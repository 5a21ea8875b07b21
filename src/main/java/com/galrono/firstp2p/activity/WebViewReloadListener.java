package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;

/**
 * Reloads the page when it receives any event while the path utility reports not ready.
 */
class WebViewReloadListener implements ResultCallback {
    final WebViewActivity activity;

    WebViewReloadListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int type, Object... results) {
        if (!this.activity.pathUtil.isReady()) {
            this.activity.webView.reload();
        }
    }
}
