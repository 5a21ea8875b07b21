/*
 * Network callback that stores a returned user profile through UserInfoUtil after a contract-fund
 * investment succeeds. Failures go only to the base HttpCallback handling.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.UserinfoVo;

/**
 * ContractFundInvestSuccessActivity 请求用户信息的回调，
 * 成功后把用户信息保存到本地。
 */
class ContractFundUserInfoCallback extends HttpCallback<UserinfoVo> {

    final ContractFundInvestSuccessActivity activity;

    ContractFundUserInfoCallback(ContractFundInvestSuccessActivity activity, BaseActivity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserinfoVo data) {
        // A null body skips the save and leaves the stored profile unchanged.
        if (data != null) {
            UserInfoUtil.getUserinfo().save(data, true);
        }
    }
}
