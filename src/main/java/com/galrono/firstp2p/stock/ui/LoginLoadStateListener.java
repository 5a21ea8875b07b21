/*
 * Any tap on the login screen's load-state layout calls requestBrokers on
 * StockMultiplyLoginActivity to fetch the list again, whatever LoadState is passed.
 */
package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.stock.view.StockV3LoadStateLayout;

class LoginLoadStateListener
    implements StockV3LoadStateLayout.StatusClickListener
{

    final StockMultiplyLoginActivity owner;

    LoginLoadStateListener(StockMultiplyLoginActivity stockmultiplyloginactivity)
    {
        owner = stockmultiplyloginactivity;
    }

    @Override
    public void onStatusClick(StockV3LoadStateLayout.LoadState loadstate)
    {
        owner.requestBrokers();
    }
}
