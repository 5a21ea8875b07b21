/*
 * Loads user info for StockMultiplyOpenActivity. On success it dismisses the loading dialog,
 * stores the response in the activity's userInfo and goes on to openBroker. Errors are passed to
 * the base HttpCallback.
 */
package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.stock.bean.StockMultiplyUserInfoResponse;

class UserInfoCallback extends HttpCallback<StockMultiplyUserInfoResponse>
{

    final StockMultiplyOpenActivity owner;

    UserInfoCallback(StockMultiplyOpenActivity stockmultiplyopenactivity, BaseActivity baseactivity)
    {
        super(baseactivity);
        owner = stockmultiplyopenactivity;
    }

    @Override
    public void onError(String code, String message)
    {
        super.onError(code, message);
    }

    @Override
    public void onSuccess(StockMultiplyUserInfoResponse stockmultiplyuserinforesponse)
    {
        // After this, userInfo is non-null, so OpenClickListener calls openBroker directly on
        // later clicks.
        owner.getLoadingDialog().dismiss();
        owner.userInfo = stockmultiplyuserinforesponse;
        owner.openBroker();
    }
}
