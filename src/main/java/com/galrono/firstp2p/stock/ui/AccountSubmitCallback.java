/*
 * When the submit request succeeds, moves the open-account flow forward by calling goNext on the
 * owning activity's controller. Failures are handled by the base HttpCallback.
 */
package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;

class AccountSubmitCallback extends HttpCallback<Object>
{

    final StockOpenAccountActivity owner;

    AccountSubmitCallback(StockOpenAccountActivity stockopenaccountactivity, BaseActivity baseactivity)
    {
        super(baseactivity);
        owner = stockopenaccountactivity;
    }

    @Override
    public void onSuccess(Object obj)
    {
        owner.controller.goNext(owner);
    }
}
