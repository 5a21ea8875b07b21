/*
 * Any tap on the open screen's load-state layout calls requestBrokerList on
 * StockMultiplyOpenActivity again, whatever LoadState is reported.
 */
package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.stock.view.StockV3LoadStateLayout;

class LoadStateRetryListener
    implements StockV3LoadStateLayout.StatusClickListener
{

    final StockMultiplyOpenActivity owner;

    LoadStateRetryListener(StockMultiplyOpenActivity stockmultiplyopenactivity)
    {
        owner = stockmultiplyopenactivity;
    }

    @Override
    public void onStatusClick(StockV3LoadStateLayout.LoadState loadstate)
    {
        owner.requestBrokerList();
    }
}
