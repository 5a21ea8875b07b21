/*
 * Refreshes the card's login state when the broadcast callback receives the
 * "com.galrono.firstp2p.logout" action.
 */
package com.galrono.firstp2p.view;

import android.content.Context;
import android.content.Intent;

import com.galrono.firstp2p.RootActivity;

class LogoutReceiver implements RootActivity.BroadcastCallBack {

    final HomeCardGeneral card;

    LogoutReceiver(HomeCardGeneral card) {
        this.card = card;
    }

    @Override
    public void onBroadcastReceived(String action, Context context,
                                    Intent intent) {
        // Calling equals on action means a null action would throw; every other action is ignored.
        if (action.equals("com.galrono.firstp2p.logout")) {
            card.refreshLoginState();
        }
    }
}
