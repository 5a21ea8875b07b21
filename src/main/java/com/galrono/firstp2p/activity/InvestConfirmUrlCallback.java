package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.MessageCallback;

class InvestConfirmUrlCallback implements MessageCallback {
    final InvestConfirmWebViewClient parent;

    InvestConfirmUrlCallback(InvestConfirmWebViewClient parent) {
        this.parent=parent;
    }

    @Override
    public void onMessage(String message) {
        // startsWith already implies the indexOf test; anything without the prefix is dropped.
        if ((message.indexOf("invest://") != -1) && (message.startsWith("invest://"))) {
            parent.activity.handleUrl(message);
            return;
        }
    }
}
