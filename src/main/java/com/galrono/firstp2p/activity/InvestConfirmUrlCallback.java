package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.MessageCallback;

class InvestConfirmUrlCallback implements MessageCallback {
    final InvestConfirmWebViewClient parent;

    InvestConfirmUrlCallback(InvestConfirmWebViewClient paramInvestConfirmWebViewClient) {
        parent=paramInvestConfirmWebViewClient;
    }

    @Override
    public void onMessage(String paramString) {
        // startsWith already implies the indexOf test; anything without the prefix is dropped.
        if ((paramString.indexOf("invest://") != -1) && (paramString.startsWith("invest://"))) {
            parent.activity.handleUrl(paramString);
            return;
        }
    }
}
