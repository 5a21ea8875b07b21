/*
 * Result listener that closes its authentication-finish activity on event type 1 and ignores every
 * other type. Type 1 is also the code UnbindBankCardRequestCallback passes for this activity
 * class.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;

class AuthenticationFinishListener implements ResultCallback {
    final AuthenticationFinishActivity activity;

    AuthenticationFinishListener(AuthenticationFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int type, Object... results) {
        if (type == 1) {
            this.activity.finish();
        }
    }
}
