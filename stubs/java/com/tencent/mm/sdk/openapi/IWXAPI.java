// Stand-in for the WeChat SDK's client (com.tencent.mm.sdk), which no package served here
// provides.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {

    /** Hands the request to WeChat; false when it could not be sent. */
    boolean sendReq(PayReq req);
}
