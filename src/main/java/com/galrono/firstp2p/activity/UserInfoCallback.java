package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.UserinfoVo;

/**
 * Keeps the user info fetched after a monetary fund purchase, so the balance shown elsewhere is
 * the new one.
 */
class UserInfoCallback extends HttpCallback<UserinfoVo> {
    final MonetaryFundInvestSuccessActivity activity;

    UserInfoCallback(MonetaryFundInvestSuccessActivity activity, BaseActivity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserinfoVo data) {
        // A null reply leaves the stored user info as it was, so the balance shown stays the old
        // one.
        if (data != null) {
            UserInfoUtil.getUserinfo().save(data, true);
        }
    }
}
