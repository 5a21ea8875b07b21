/*
 * Handler for RookieMedalWallFragment that ends the recycler view's refresh animation after
 * dispatching any message, whatever its what value, including posted runnables.
 */
package com.galrono.firstp2p.fragment;

import android.os.Handler;
import android.os.Message;

class RookieMedalRefreshHandler extends Handler {

    final RookieMedalWallFragment fragment;

    RookieMedalRefreshHandler(RookieMedalWallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        fragment.recyclerView.stopRefresh();
    }
}
