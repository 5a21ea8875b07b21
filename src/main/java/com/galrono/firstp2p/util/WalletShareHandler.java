/*
 * Handler tied to a WalletShareUtil. It passes every message to the standard Handler dispatch and
 * handles none itself.
 */
package com.galrono.firstp2p.util;

import android.os.Handler;
import android.os.Message;

class WalletShareHandler extends Handler {
    final WalletShareUtil shareUtil;


    WalletShareHandler(WalletShareUtil util) {
        shareUtil = util;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
    }

}
