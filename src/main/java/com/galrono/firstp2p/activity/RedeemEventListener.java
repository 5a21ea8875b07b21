/*
 * Result callback for WebViewRedeemActivity. Only code 1 is acted on: it logs an error-level
 * message and finishes the activity, and every other code is ignored.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.callback.ResultCallback;

class RedeemEventListener implements ResultCallback {

    final WebViewRedeemActivity activity;

    RedeemEventListener(WebViewRedeemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int callBackCode, Object... objects) {
        if (callBackCode == 1) {
            AppLog.logError("WebViewRedeemActivity", "赎回确认界面接收到finish消息--CBCODE_REDEEM_FINISH");
            activity.finish();
        }
    }
}
