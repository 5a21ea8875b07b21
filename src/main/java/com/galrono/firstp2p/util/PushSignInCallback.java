/*
 * Callback for the push sign-in request from PushManager2.signIn; success and error both arrive
 * here and trigger no further action.
 */
package com.galrono.firstp2p.util;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;

class PushSignInCallback extends HttpCallback<Object> {
    final PushManager2 pushManager;

    PushSignInCallback(final PushManager2 pushManager, BaseActivity activity) {
        super(activity);
        this.pushManager = pushManager;
    }

    @Override
    public void onSuccess(Object rs) {
    }

    @Override
    public void onError(String rd, String msg) {
    }
}
