/*
 * Shows the ll_stock_v4_login view of StockMultiplyLoginActivity whenever the broker adapter
 * reports a selection. The chosen item is not read, and nothing here hides the view again.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.stock.adapter.StockMultiplyBrokerAdapter;
import com.galrono.firstp2p.stock.bean.StockMultiplyBrokerListItem;

class BrokerSelectListener
    implements StockMultiplyBrokerAdapter.BrokerSelectListener
{

    final StockMultiplyLoginActivity owner;

    BrokerSelectListener(StockMultiplyLoginActivity stockmultiplyloginactivity)
    {
        owner = stockmultiplyloginactivity;
    }

    @Override
    public void onSelected(StockMultiplyBrokerListItem stockmultiplybrokerlistitem)
    {
        owner.findViewById(R.id.ll_stock_v4_login).setVisibility(View.VISIBLE);
    }
}
