/*
 * Refreshes the cached balance after a user info request from the fund confirmation screen. Bonus
 * and money are parsed with parseCleanDouble, written into the shared user info, and persisted
 * with reSave.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.UserinfoVo;

class FundConfirmUserInfoCallback extends HttpCallback<UserinfoVo> {
    final WebViewContractFundConfirmActivity activity;

    FundConfirmUserInfoCallback(WebViewContractFundConfirmActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserinfoVo vo) {
        if (vo != null) {
            UserInfoUtil.getUserinfo().setBonus(CommonUtil.parseCleanDouble(vo.getBonus()));
            UserInfoUtil.getUserinfo().setMoney(CommonUtil.parseCleanDouble(vo.getMoney()));
            UserInfoUtil.reSave();
        }
        // Runs even when the result is null, so finishLoading is reached whether or not a user
        // info object came back.
        this.activity.finishLoading();
    }
}
