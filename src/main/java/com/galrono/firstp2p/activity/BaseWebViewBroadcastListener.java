/*
 * Filters broadcasts for the base web view screen. The general action closes the screen when its
 * type extra is the close-all value, and every other action is forwarded to the activity's own
 * handler.
 */
package com.galrono.firstp2p.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galrono.firstp2p.RootActivity;
import com.galrono.firstp2p.util.StringUtil;

/**
 * 广播事件的监听器
 */
class BaseWebViewBroadcastListener implements RootActivity.BroadcastCallBack {

    final BaseWebViewActivity activity;
    BaseWebViewBroadcastListener(BaseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBroadcastReceived(String action, Context context, Intent intent) {
        if (action.equals("com.nfc.firstp2p.general")) {
            Bundle bundle = intent.getExtras();
            // Missing extras or an empty type leave the screen open. Any other type on the general
            // action is ignored and not forwarded.
            if (bundle != null) {
                String type = bundle.getString("type");
                if (!StringUtil.isEmpty(type)) {
                    if (type.equals("generalcloseall")) {
                        activity.finish();
                    }
                }
            }
        } else {
            activity.onBroadcastReceived(action, context, intent);
        }
    }
}
