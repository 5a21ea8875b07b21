/*
 * Runs list refreshes for P2pFragment on this handler's looper. Message 1 starts a pull-down
 * refresh, and any other value reloads the first page.
 */
package com.galrono.firstp2p.fragment;

import android.os.Handler;
import android.os.Message;

class P2pHandler extends Handler {
    final P2pFragment fragment;

    P2pHandler(P2pFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            fragment.investView.startRefresh();
        } else {
            fragment.investView.loadFirstPage();
        }
    }
}
