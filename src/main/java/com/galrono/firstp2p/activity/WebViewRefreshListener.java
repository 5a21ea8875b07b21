/*
 * Result listener that marks the web activity as loaded on event type 0 and ignores any other
 * type.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;

class WebViewRefreshListener implements ResultCallback {
    final WebViewActivity activity;

    WebViewRefreshListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int type, Object... results) {
        if (type == 0) {
            this.activity.setLoaded(true);
        }
    }
}
