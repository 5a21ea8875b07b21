/*
 * Answers result code 21 by calling the page's JavaScript function named by the activity's
 * callbackName with a success object. Other codes are ignored.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;

class ThirdPartiesEventListener implements ResultCallback {

    final WebViewThirdPartiesActivity activity;

    ThirdPartiesEventListener(WebViewThirdPartiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int i, Object... objects) {

        if (i == 21) {
            // With callbackName "onDone", the page runs onDone({"errorCode":0,"errorMsg":"",
            // "data":""}).
            activity.webView.loadUrl("javascript:" + activity.callbackName + "({\"errorCode\":0," +
                    "\"errorMsg\":\"" + "" + "\", " + "\"data\":\"" + "" + "\"})");
        }

    }
}
