/*
 * Saves the account data fetched on the invest success screen into the shared user info when a
 * body is present. Null bodies are skipped, and failures only reach the base error handling.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.AccountVo;

class InvestSuccessAccountCallback extends HttpCallback<AccountVo> {
    final InvestSuccessActivity activity;

    InvestSuccessAccountCallback(InvestSuccessActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity=activity;
    }

    @Override
    public void onError(String code, String message) {
        super.onError(code, message);
    }

    @Override
    public void onSuccess(AccountVo accountVo) {
        if (accountVo != null)
            UserInfoUtil.getUserinfo().save(accountVo, true);
    }
}
