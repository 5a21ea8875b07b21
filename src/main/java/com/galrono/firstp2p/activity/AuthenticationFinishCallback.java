/*
 * Handles the account reply for AuthenticationFinishActivity: a non-null AccountVo is saved into
 * UserInfoUtil's shared user info before the activity redraws, so refreshInfo reads the new
 * account.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.AccountVo;

class AuthenticationFinishCallback extends HttpCallback<AccountVo> {
    final AuthenticationFinishActivity activity;

    AuthenticationFinishCallback(AuthenticationFinishActivity activity, BaseActivity baseactivity) {
        super(baseactivity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(AccountVo accountVo) {
        // A null body skips the save but still refreshes the screen from whatever user info is
        // already stored.
        if (accountVo != null) {
            UserInfoUtil.getUserinfo().save(accountVo, true);
        }
        activity.refreshInfo();
    }

    @Override
    public void onError(String code, String message) {
        super.onError(code, message);
    }
}
