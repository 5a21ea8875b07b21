/*
 * Debounced click handler for the trade fragment's switch-broker label. It opens
 * StockMultiplyLoginActivity with intent type 0 and a null stock code, built from the fragment's
 * base activity.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

import com.galrono.firstp2p.view.DebouncedClickListener;

class BrokerSwitchClickListener extends DebouncedClickListener
{

    final StockMultiplyBrokerTradeFragment owner;

    BrokerSwitchClickListener(StockMultiplyBrokerTradeFragment stockmultiplybrokertradefragment)
    {
        super();
        owner = stockmultiplybrokertradefragment;
    }

    @Override
    public void onSafeClick(View view)
    {
        owner.startActivity(StockMultiplyLoginActivity.createIntent(owner.getBaseActivity(), 0, null));
    }
}
