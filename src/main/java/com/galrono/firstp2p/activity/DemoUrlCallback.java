/*
 * Message callback handed to the activity by the demo web client; it ignores every message.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.MessageCallback;

class DemoUrlCallback implements MessageCallback {

    final DemoWebViewClient				client;

    DemoUrlCallback(DemoWebViewClient client)
    {
        this.client = client;
    }

    @Override
    public void onMessage(String message) {
    }
}
