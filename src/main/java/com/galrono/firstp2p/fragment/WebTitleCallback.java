/*
 * Message callback held by LendMoneyWebViewClient; onMessage ignores every message it receives.
 */
package com.galrono.firstp2p.fragment;

import com.galrono.firstp2p.callback.MessageCallback;

class WebTitleCallback implements MessageCallback {

    final LendMoneyWebViewClient client;

    WebTitleCallback(final LendMoneyWebViewClient client) {
        this.client = client;
    }

    @Override
    public void onMessage(String message) {

    }
}
