/*
 * Message callback that the detail page's web client hands to interceptUrl; it does nothing with
 * any message.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.MessageCallback;

class InvestDetailUrlCallback implements MessageCallback {
    final InvestDetailWebViewClient parent;

    InvestDetailUrlCallback(InvestDetailWebViewClient parent) {
        this.parent=parent;
    }

    @Override
    public void onMessage(String message) {
    }
}
