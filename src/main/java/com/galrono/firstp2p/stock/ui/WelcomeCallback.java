/*
 * Fills the index screen's welcome text from the server response.
 */
package com.galrono.firstp2p.stock.ui;

import android.text.TextUtils;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.stock.bean.StockMultiplyWelcomeResponse;

class WelcomeCallback extends HttpCallback<StockMultiplyWelcomeResponse>
{

    final StockMultiplyIndexActivity owner;

    WelcomeCallback(StockMultiplyIndexActivity stockmultiplyindexactivity, BaseActivity baseactivity)
    {
        super(baseactivity);
        owner = stockmultiplyindexactivity;
    }

    /**
     * Errors are ignored, so the welcome text stays as it was.
     */
    @Override
    public void onError(String code, String message)
    {
    }

    @Override
    public void onSuccess(StockMultiplyWelcomeResponse stockmultiplywelcomeresponse)
    {
        // A null or empty mWelcome also leaves the text that is already shown.
        if(!TextUtils.isEmpty(stockmultiplywelcomeresponse.mWelcome))
        {
            owner.welcomeText.setText(stockmultiplywelcomeresponse.mWelcome);
        }
    }
}
