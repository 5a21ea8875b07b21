package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.MessageCallback;

class DtbInvestDetailUrlCallback implements MessageCallback {

    final DtbInvestDetailWebViewClient client;

    DtbInvestDetailUrlCallback(DtbInvestDetailWebViewClient client)
    {
        this.client = client;
    }

    @Override
    public void onMessage(String message) {
        if (message.indexOf("duotou://") != -1 && message.startsWith("duotou://")) {
            client.activity.hideInvestButtonByUrl(message);
        }
    }
}
