package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.vo.InviteCouponsVo;

/**
 * Expects an InviteCouponsVo as the first vararg; a missing one throws.
 */
class InviteNewCouponListener implements ResultCallback {
    final InviteNewActivity activity;

    InviteNewCouponListener(InviteNewActivity paramInviteNewActivity) {
        activity=paramInviteNewActivity;
    }

    @Override
    public void onResult(int paramInt, Object... paramVarArgs) {
        activity.shareCoupon((InviteCouponsVo) paramVarArgs[0]);
    }
}
