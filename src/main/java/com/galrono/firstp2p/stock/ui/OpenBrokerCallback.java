/*
 * Receives the broker list for StockMultiplyOpenActivity. On success it stores the list on the
 * activity before calling showBrokerList. On error it shows the server message in the activity's
 * load-state layout.
 */
package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.stock.bean.StockMultiplyBrokerListItem;

import java.util.List;

class OpenBrokerCallback extends HttpCallback<List<StockMultiplyBrokerListItem>>
{

    final StockMultiplyOpenActivity owner;

    OpenBrokerCallback(StockMultiplyOpenActivity stockmultiplyopenactivity, BaseActivity baseactivity)
    {
        super(baseactivity);
        owner = stockmultiplyopenactivity;
    }

    @Override
    public void onError(String code, String message)
    {
        owner.loadStateLayout.showError(message);
    }

    @Override
    public void onSuccess(List<StockMultiplyBrokerListItem> list)
    {
        owner.brokerList = list;
        owner.showBrokerList();
    }
}
