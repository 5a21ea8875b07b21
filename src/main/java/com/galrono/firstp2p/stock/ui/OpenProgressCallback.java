/*
 * Handles the reply to a progress request on StockOpenProgressActivity. It dismisses the loading
 * dialog, lets the controller exit the flow, and then posts DelayedLoginRunnable to open
 * StockLoginActivity 200 ms later.
 */
package com.galrono.firstp2p.stock.ui;

import android.os.Handler;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;

class OpenProgressCallback extends HttpCallback<Object>
{

    final StockOpenProgressActivity owner;

    OpenProgressCallback(StockOpenProgressActivity stockopenprogressactivity, BaseActivity baseactivity)
    {
        super(baseactivity);
        owner = stockopenprogressactivity;
    }

    @Override
    public void onSuccess(Object obj)
    {
        owner.getLoadingDialog().dismiss();
        owner.controller.exit(owner);
        (new Handler()).postDelayed(new DelayedLoginRunnable(this), 200L);
    }
}
