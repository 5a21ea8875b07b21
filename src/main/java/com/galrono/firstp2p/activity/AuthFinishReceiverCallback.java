package com.galrono.firstp2p.activity;

import android.content.Context;
import android.content.Intent;

import com.galrono.firstp2p.RootActivity;

/**
 * Repaints the authentication-finish screen when the user info broadcast arrives, for example
 * after a card was bound elsewhere.
 */
class AuthFinishReceiverCallback implements RootActivity.BroadcastCallBack {
    final AuthenticationFinishActivity activity;

    AuthFinishReceiverCallback(AuthenticationFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBroadcastReceived(String action, Context context, Intent intent) {
        // Only the user info action repaints; other actions delivered to this callback are
        // ignored.
        if (action.equals("com.galrono.firstp2p.userinfo")) {
            activity.refreshInfo();
        }
    }
}
