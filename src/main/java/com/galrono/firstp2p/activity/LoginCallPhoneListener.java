/*
 * Dials the customer service phone number from SiteConfig whenever its result callback fires,
 * ignoring the result code and args.
 */
package com.galrono.firstp2p.activity;

import android.content.Context;

import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.util.SiteConfig;

class LoginCallPhoneListener implements ResultCallback {
    final LoginActivity activity;

    LoginCallPhoneListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object... args) {
        CommonUtil.dial((Context) activity.getBaseActivity(), "tel:" + SiteConfig.getCustomerServicePhone());
    }
}
