/*
 * Closes the gesture password screen when the callback reports result code 1, logging a debug
 * marker first. Every other code, and any args, are ignored.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.common.AppLog;

class GesturePWFinishListener implements ResultCallback {
    final GesturePWActivity activity;

    GesturePWFinishListener(GesturePWActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onResult(int resultCode, Object... args) {
        if (resultCode == 1) {
            AppLog.logDebug("-----------------CBCODE_FINISH-------------------");
            activity.finish();
            return;
        }
    }
}
