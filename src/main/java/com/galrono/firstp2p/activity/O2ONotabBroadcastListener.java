/*
 * Listens for the com.nfc.firstp2p.o2o broadcast for WebViewO2ONotabAct: a close or closenotab
 * type finishes the activity, and a refresh type reloads its url only while needRefresh is set.
 */
package com.galrono.firstp2p.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galrono.firstp2p.RootActivity;

class O2ONotabBroadcastListener
    implements RootActivity.BroadcastCallBack {

    final WebViewO2ONotabAct activity;

    O2ONotabBroadcastListener(WebViewO2ONotabAct activity) {
        this.activity = activity;
    }

    @Override
    public void onBroadcastReceived(String action, Context context, Intent intent) {
        if (action.equals("com.nfc.firstp2p.o2o")) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String type = bundle.getString("type");
                // A missing type also enters this branch, but then it matches neither refresh nor
                // close, so nothing happens.
                if (!"close".equals(type) && !"closenotab".equals(type)) {
                    if ("refresh".equals(type) && activity.needRefresh)
                        activity.webView.loadRequest(activity.url);
                } else
                    activity.finish();
            }
        }
    }
}
