/*
 * Message callback that RedGiftWebViewClient hands to the activity's handleScheme for urls that
 * are neither telephone prompts nor http. It keeps a reference to that client.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.MessageCallback;

class RedGiftCallback implements MessageCallback {

    final RedGiftWebViewClient client;

    RedGiftCallback(RedGiftWebViewClient client) {
        this.client = client;
    }

    @Override
    public void onMessage(String message) {

    }
}
