/*
 * Calls switchTab on WebViewO2OAct when a result event with code 18 arrives; other codes and all
 * arguments are ignored.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;

class O2OEventListener
    implements ResultCallback {

    final WebViewO2OAct activity;

    O2OEventListener(WebViewO2OAct activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, Object args[]) {
        if (resultCode == 18)
            activity.switchTab();
    }
}
