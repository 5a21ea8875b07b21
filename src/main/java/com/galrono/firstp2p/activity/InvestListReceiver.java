/*
 * Reacts to list broadcasts on the invest list screen, and acts only when the list fragment is a
 * FastInvestFragment. The refresh action enables the panel, and the refresh-required action makes
 * it visible.
 */
package com.galrono.firstp2p.activity;

import android.content.Context;
import android.content.Intent;

import com.galrono.firstp2p.RootActivity;
import com.galrono.firstp2p.fragment.FastInvestFragment;

class InvestListReceiver implements RootActivity.BroadcastCallBack {
    final InvestListActivity activity;

    InvestListReceiver(InvestListActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onBroadcastReceived(String action, Context context, Intent intent) {
        if (action.equals("com.galrono.firstp2p.refreshp2plist")) {
            if (activity.listFragment instanceof FastInvestFragment)
                ((FastInvestFragment) activity.listFragment).setPanelEnabled(true);
        } else if (action.equals("com.galrono.firstp2p.refreshp2plistrequire")) {
            if (activity.listFragment instanceof FastInvestFragment) {
                ((FastInvestFragment) activity.listFragment).setPanelVisible(true);
                return;
            }
        }
    }
}
