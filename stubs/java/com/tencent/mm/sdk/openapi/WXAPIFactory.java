// Stand-in for the WeChat SDK's factory (com.tencent.mm.sdk), which no package served here
// provides. Payment and sign-in go through the WeChat app, which is not installed here, so the
// client it makes sends no request: nothing is paid, and no result ever comes back.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean sendReq(PayReq req) {
                return false;
            }
        };
    }
}
