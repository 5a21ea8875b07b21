/*
 * Saves the account data fetched by the invest confirm page into the shared user info when the
 * response has a body. A null body is ignored, and errors go only to the base handler.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.AccountVo;

/**
 * 投资确认页请求用户信息监听事件.
 */

class InvestConfirmAccountCallback extends HttpCallback<AccountVo> {
    final InvestConfirmWebViewActivity activity;

    InvestConfirmAccountCallback(InvestConfirmWebViewActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity =activity;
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
