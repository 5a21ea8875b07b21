/*
 * Handles the account-info reply for the bank card change screen. A non-null account result is
 * saved into the shared user info, and errors fall through to the base callback's handling.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.AccountVo;

/**
 * 账户信息的请求回调
 */
class AccountInfoResponseCallback extends HttpCallback<AccountVo> {

    final ChangeBankCardActivity activity;

    AccountInfoResponseCallback(ChangeBankCardActivity activity, BaseActivity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(AccountVo vo) {
        // A null result is dropped without any message, so the saved user info stays as it was.
        if (vo != null) {
            UserInfoUtil.getUserinfo().save(vo, true);
        }
    }

    @Override
    public void onError(String code, String desc) {
        super.onError(code, desc);
    }
}
