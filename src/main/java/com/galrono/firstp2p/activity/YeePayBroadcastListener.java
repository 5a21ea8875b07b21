/*
 * Closes YeePayActivity when a "com.nfc.firstp2p.general" broadcast carries the extra type
 * "generalcloseall". Other actions, a missing extras bundle or any other type leave the activity
 * open.
 */
package com.galrono.firstp2p.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galrono.firstp2p.RootActivity;
import com.galrono.firstp2p.util.StringUtil;

class YeePayBroadcastListener implements RootActivity.BroadcastCallBack {

    final YeePayActivity activity;

    YeePayBroadcastListener(YeePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBroadcastReceived(String s, Context context, Intent intent) {
        //对广播进行过滤
        if (s.equals("com.nfc.firstp2p.general")) {
            // getExtras returns null for an intent without extras, which is why the bundle is
            // checked before it is read.
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String type = bundle.getString("type");
                if (!StringUtil.isEmpty(type) && type.equals("generalcloseall")) {
                    activity.finish();
                }
            }
        }
    }
}
