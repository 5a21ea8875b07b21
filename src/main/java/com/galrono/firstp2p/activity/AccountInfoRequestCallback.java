/*
 * Handles the response of an account request made from the bank-card unlock screen. A non-null
 * account result is saved into the shared user info with the flag true. Errors go to the base
 * HttpCallback handling unchanged.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.AccountVo;

class AccountInfoRequestCallback extends HttpCallback<AccountVo> {
    final UnlockBankCardActivity activity;

    AccountInfoRequestCallback(UnlockBankCardActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(AccountVo vo) {
        if (vo != null) {
            UserInfoUtil.getUserinfo().save(vo, true);
        }
    }

    @Override
    public void onError(String rsp, String errMsg) {
        super.onError(rsp, errMsg);
    }
}
