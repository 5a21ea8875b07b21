/*
 * Closes WebViewInvestActivity when a result event with code 1 arrives, logging it first; every
 * other code is ignored.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.common.AppLog;

class InvestEventListener
    implements ResultCallback {

    final WebViewInvestActivity activity;

    InvestEventListener(WebViewInvestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, Object args[]) {
        // Code 1 is the only case handled, and args are never read.
        if (resultCode == 1) {
            AppLog.logError("WebViewInvestActivity", "\u6295\u8D44\u8BE6\u60C5\u9875\u63A5\u6536\u5230finish\u6D88\u606F--CBCODE_REDEEM_FINISH");
            activity.finish();
        }
    }
}
