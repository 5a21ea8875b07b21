/*
 * When the loan application submission succeeds, shows a success toast and notifies
 * LendMoneyCouponActivity with code 1, which makes CouponEventListener finish it. It then finishes
 * the web view activity itself.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.HttpCallback;

class LendMoneySubmitCallback extends HttpCallback<String> {
    final LendMoneyDetailWebViewActivity activity;

    LendMoneySubmitCallback(LendMoneyDetailWebViewActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.showToast("申请成功");
        // This notification is sent before finishing, so both the coupon screen and this screen
        // close.
        CommonUtil.invokeCallBack(LendMoneyCouponActivity.class,1,"");
        activity.finish();
    }

    @Override
    public void onError(String code, String error) {
        super.onError(code, error);
    }
}
