/*
 * Network callback that stores the account data returned after a donation through UserInfoUtil.
 * Errors get only the base HttpCallback handling.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.AccountVo;

class DonateSuccessCallback extends HttpCallback<AccountVo> {

    final DonateSuccessActivity activity;

    DonateSuccessCallback(DonateSuccessActivity activity, BaseActivity context)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(AccountVo data) {
        // A null body skips the save and keeps the stored account data as it was.
        if (data != null) {
            UserInfoUtil.getUserinfo().save(data, true);
        }
    }

    @Override
    public void onError(String code, String message) {
        super.onError(code, message);
    }

}
