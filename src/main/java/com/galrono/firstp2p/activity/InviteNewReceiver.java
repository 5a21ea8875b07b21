/*
 * Reloads the invite coupons when the invite screen receives the com.galrono.firstp2p.inviteauthen
 * broadcast; other actions are ignored.
 */
package com.galrono.firstp2p.activity;

import android.content.Context;
import android.content.Intent;

import com.galrono.firstp2p.RootActivity;

class InviteNewReceiver implements RootActivity.BroadcastCallBack {
    final InviteNewActivity activity;

    InviteNewReceiver(InviteNewActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onBroadcastReceived(String action, Context context, Intent intent) {
        if (action.equals("com.galrono.firstp2p.inviteauthen"))
            activity.requestInviteCoupons();
    }
}
