/*
 * When the loan application request succeeds, opens LendMoneyDetailWebViewActivity with a fixed
 * title. The page it loads is built from the server address and the returned apply URL.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.common.Constant;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.LendMoneyCodeVo;

class LendMoneyApplyCallback extends HttpCallback<LendMoneyCodeVo> {
    final LendMoneyCouponActivity activity;

    LendMoneyApplyCallback(LendMoneyCouponActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(LendMoneyCodeVo result) {
        Intent intent = new Intent(activity.getBaseActivity(), LendMoneyDetailWebViewActivity.class);
        intent.putExtra("title", "借款申请");
        String applyUrl = result.getApplyUrl();
        // The apply URL is treated as a path relative to the server. The server base from
        // Constant.getServerUrl() is prefixed to it with concat, so a null applyUrl would throw
        // NullPointerException.
        intent.putExtra("url", Constant.getServerUrl().concat(applyUrl));
        activity.startActivity(intent);
    }

    @Override
    public void onError(String code, String error) {
        super.onError(code, error);
    }
}
