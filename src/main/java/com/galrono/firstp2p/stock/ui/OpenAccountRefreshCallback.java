/*
 * When the result arrives, its value is ignored and StockOpenAccountActivity.submitStockInfo is
 * called to send the account information.
 */
package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.stock.sign.ResultCallback;

class OpenAccountRefreshCallback extends ResultCallback<Object> {

    final StockOpenAccountActivity owner;

    @Override
    public void onResult(Object obj)
    {
        owner.submitStockInfo();
    }

    OpenAccountRefreshCallback(StockOpenAccountActivity stockopenaccountactivity)
    {
        super();
        owner = stockopenaccountactivity;
    }
}
