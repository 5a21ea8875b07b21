/*
 * Broadcast callback for PeiziWebViewTabActivity that acts only on the action
 * "com.nfc.firstp2p.peizi". A "type" extra of "close" finishes the activity. A "type" of "refresh"
 * reloads the rule list, but only while needRefresh is set.
 */
package com.galrono.firstp2p.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galrono.firstp2p.RootActivity;

class PeiziBroadcastReceiver implements RootActivity.BroadcastCallBack {

        final PeiziWebViewTabActivity activity;

        PeiziBroadcastReceiver(PeiziWebViewTabActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onBroadcastReceived(String action, Context context, Intent intent) {

            if (action.equals("com.nfc.firstp2p.peizi")) {

                Bundle bundle = intent.getExtras();
                // Broadcasts without extras, or with any other type, are ignored.
                if(bundle!=null) {
                    String actionType = bundle.getString("type");
                    if ("close".equals(actionType)) {
                        activity.finish();
                    } else if ("refresh".equals(actionType)){
                        if(activity.needRefresh) {
                            activity.showLoading();
                            // Reusing monthSelected makes the refresh reload whichever month or
                            // day tab PeiziTabCallback last chose.
                            activity.loadRuleList(activity.monthSelected);
                        }
                    }
                }
            }
        }
    }
