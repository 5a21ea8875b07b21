/*
 * Broadcast callback that closes the web screen when the fixed general action arrives with a type
 * extra of generalcloseall. A missing bundle, an empty type or any other type leaves the screen
 * open.
 */
package com.galrono.firstp2p.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galrono.firstp2p.RootActivity;
import com.galrono.firstp2p.util.StringUtil;

class WebViewCloseReceiver implements RootActivity.BroadcastCallBack {
    final WebViewActivity activity;

    WebViewCloseReceiver(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBroadcastReceived(String action, Context context, Intent intent) {
        if (action.equals("com.nfc.firstp2p.general")) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String type = bundle.getString("type");
                // type.equals runs only after the isEmpty check passes.
                if (!StringUtil.isEmpty(type) && type.equals("generalcloseall")) {
                    this.activity.finish();
                }
            }
        }
    }
}
