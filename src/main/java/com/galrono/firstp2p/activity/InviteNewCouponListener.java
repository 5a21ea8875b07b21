/*
 * Passes the first callback argument, cast to InviteCouponsVo, to the invite screen's shareCoupon
 * and ignores the result code. An empty args array throws.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.vo.InviteCouponsVo;

class InviteNewCouponListener implements ResultCallback {
    final InviteNewActivity activity;

    InviteNewCouponListener(InviteNewActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onResult(int resultCode, Object... args) {
        activity.shareCoupon((InviteCouponsVo) args[0]);
    }
}
