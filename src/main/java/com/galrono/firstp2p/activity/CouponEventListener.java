/*
 * Closes LendMoneyCouponActivity when it receives result code 1.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;

/**
 *  事件回调
 */
class CouponEventListener implements ResultCallback {
    final LendMoneyCouponActivity activity;

    CouponEventListener(LendMoneyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object... args) {
        // LendMoneySubmitCallback passes code 1 with LendMoneyCouponActivity.class to
        // CommonUtil.invokeCallBack, and any other code is ignored.
        if(code == 1){
            activity.finish();
        }
    }
}
