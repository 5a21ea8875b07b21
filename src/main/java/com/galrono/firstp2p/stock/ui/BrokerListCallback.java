/*
 * Receives the broker list for StockMultiplyLoginActivity. On success it stores the list on the
 * activity and then asks the activity to render brokers. On error it shows the server message in
 * the activity's load-state layout.
 */
package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.stock.bean.StockMultiplyBrokerListItem;

import java.util.List;

class BrokerListCallback extends HttpCallback<List<StockMultiplyBrokerListItem>>
{

    final StockMultiplyLoginActivity owner;

    BrokerListCallback(StockMultiplyLoginActivity stockmultiplyloginactivity, BaseActivity baseactivity)
    {
        super(baseactivity);
        owner = stockmultiplyloginactivity;
    }

    @Override
    public void onError(String code, String message)
    {
        owner.loadStateLayout.showError(message);
    }

    @Override
    public void onSuccess(List<StockMultiplyBrokerListItem> list)
    {
        // The field is set before showBrokers is called, so the activity already holds the new
        // list when rendering starts.
        owner.brokerList = list;
        owner.showBrokers();
    }
}
