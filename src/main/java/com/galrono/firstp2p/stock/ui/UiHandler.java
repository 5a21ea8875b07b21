/*
 * Handler that asks the trade panel held by its RefreshTimerHolder to request the entrust count
 * again, on every message whatever its what or contents.
 */
package com.galrono.firstp2p.stock.ui;

import android.os.Handler;
import android.os.Message;

class UiHandler extends Handler {

    UiHandler(RefreshTimerHolder refreshTimer) {
        this.owner = refreshTimer;
    }

    final RefreshTimerHolder owner;

    @Override
    public void handleMessage(Message msg) {
        owner.tradePanel.requestEntrustCount();
    }

}
