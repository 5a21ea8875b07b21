/*
 * On the logout broadcast, removes the embedded wallet view from WalletFragment and clears its
 * reference, so the next resume builds a fresh one for whoever logs in.
 */
package com.galrono.firstp2p.fragment;

import android.content.Context;
import android.content.Intent;

import com.galrono.firstp2p.RootActivity;

class WalletLogoutReceiver implements RootActivity.BroadcastCallBack {
    final WalletFragment fragment;

    WalletLogoutReceiver(final WalletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBroadcastReceived(String action, Context context, Intent intent) {
        if (action.equals("com.galrono.firstp2p.logout")) {
            // Skipped when the layout was never set up; other actions are ignored.
            if (fragment.mainLayout != null) {
                fragment.mainLayout.removeAllViews();
                fragment.walletView = null;
            }
        }
    }
}
