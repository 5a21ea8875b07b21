/*
 * Requests the invite coupons again whenever the callback fires, whatever its result code or
 * arguments.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;

class InviteNewEventListener implements ResultCallback {
    final InviteNewActivity activity;

    InviteNewEventListener(InviteNewActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onResult(int resultCode, Object... args) {
        activity.requestInviteCoupons();
    }
}
