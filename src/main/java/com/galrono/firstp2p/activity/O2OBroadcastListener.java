/*
 * Turns broadcasts on the action com.nfc.firstp2p.o2o into navigation in WebViewO2OAct, choosing
 * by the type extra: close finishes the activity, while unpickList and mine show the wait view,
 * load one tab's url and select a tab.
 */
package com.galrono.firstp2p.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galrono.firstp2p.RootActivity;

class O2OBroadcastListener
    implements RootActivity.BroadcastCallBack {

    final WebViewO2OAct activity;

    O2OBroadcastListener(WebViewO2OAct activity) {
        this.activity = activity;
    }

    @Override
    public void onBroadcastReceived(String action, Context context, Intent intent) {
        if (action.equals("com.nfc.firstp2p.o2o")) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String type = bundle.getString("type");
                // Broadcasts without extras, without a type or with any other type are ignored.
                if (type != null)
                    if ("close".equals(type))
                        activity.finish();
                    else
                    if ("unpickList".equals(type)) {
                        activity.showWait();
                        // Here loadTabUrl takes 1 and selectTab takes 2; the mine branch below
                        // swaps them to 2 and 1.
                        activity.loadTabUrl(1);
                        activity.selectTab(2, true);
                    } else
                    if ("mine".equals(type)) {
                        activity.showWait();
                        activity.loadTabUrl(2);
                        activity.selectTab(1, true);
                    }
            }
        }
    }
}
