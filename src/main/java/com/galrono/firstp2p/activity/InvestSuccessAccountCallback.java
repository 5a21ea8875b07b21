package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.AccountVo;

/**
 * Saves the refreshed account after a successful investment.
 */
class InvestSuccessAccountCallback extends HttpCallback<AccountVo> {
    final InvestSuccessActivity activity;

    InvestSuccessAccountCallback(InvestSuccessActivity paramInvestSuccessActivity, BaseActivity paramBaseActivity) {
        super(paramBaseActivity);
        activity=paramInvestSuccessActivity;
    }

    @Override
    public void onError(String paramString1, String paramString2) {
        super.onError(paramString1, paramString2);
    }

    @Override
    public void onSuccess(AccountVo paramAccountVo) {
        // A null account is skipped so cached data is kept.
        if (paramAccountVo != null)
            UserInfoUtil.getUserinfo().save(paramAccountVo, true);
    }
}
