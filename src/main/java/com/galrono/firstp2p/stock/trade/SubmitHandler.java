/*
 * Any message posted to this handler, whatever its content, re-runs the panel's entrust count
 * query on the handler's thread.
 */
package com.galrono.firstp2p.stock.trade;

import android.os.Handler;
import android.os.Message;

class SubmitHandler extends Handler {
    final EntrustPanelHolder owner;

    SubmitHandler(EntrustPanelHolder entrustPanelHolder) {
        owner = entrustPanelHolder;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.panel.submitEntrust();
    }
}
