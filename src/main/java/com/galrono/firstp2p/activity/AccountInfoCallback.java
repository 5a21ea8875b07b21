/*
 * After the account request succeeds, stores the returned account info when it is not null. It
 * then signals HomeFragment through CommonUtil.invokeCallBack with code 39. Errors get only the
 * base HttpCallback handling.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.fragment.HomeFragment;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.AccountVo;

class AccountInfoCallback extends HttpCallback<AccountVo> {
    final LoginActivity activity;

    AccountInfoCallback(LoginActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(AccountVo result) {
        if (result != null) {
            UserInfoUtil.getUserinfo().save(result, true);
        }
        // This runs even when result is null, so HomeFragment is notified after every successful
        // response.
        CommonUtil.invokeCallBack(HomeFragment.class, 39);
    }

    @Override
    public void onError(String code, String error) {
        super.onError(code, error);
    }
}
