/*
 * Reloads the url held by WebViewThirdPartiesActivity into its web view when the
 * "com.nfc.firstp2p.gqzc" broadcast arrives and AuthUtil reports the user as authenticated. Other
 * actions, or this broadcast without authentication, change nothing.
 */
package com.galrono.firstp2p.activity;

import android.content.Context;
import android.content.Intent;

import com.galrono.firstp2p.RootActivity;
import com.galrono.firstp2p.util.AuthUtil;

class ThirdPartiesBroadcastListener implements RootActivity.BroadcastCallBack {

    final WebViewThirdPartiesActivity activity;

    ThirdPartiesBroadcastListener(WebViewThirdPartiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBroadcastReceived(String action, Context context, Intent intent) {
        if (action.equals("com.nfc.firstp2p.gqzc")) {
            boolean auth = AuthUtil.isAuthenticated();
            if (auth) {
                activity.webView.loadUrl(activity.url);
            }
        }
    }
}
