/*
 * Message callback created by WebViewActivityClient for custom schemes that passes each message to
 * the activity's loadSharedPage through the client's activity field.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.MessageCallback;

class WebViewJsCallback implements MessageCallback {
    final WebViewActivityClient client;

    WebViewJsCallback(WebViewActivityClient webViewActivityClient) {
        this.client = webViewActivityClient;
    }

    @Override
    public void onMessage(String message) {
        this.client.activity.loadSharedPage(message);
    }
}
