/*
 * Finds a broker by name and sends the user on. It dismisses the loading dialog and looks for the
 * last returned broker whose mName + mBriefName equals brokerName and whose mTradeUrl is
 * non-empty. If one is found, it broadcasts a go-to-login for that broker with the given intent
 * type and stock code. If no broker qualifies, or the request fails, it opens
 * StockMultiplyIndexActivity with the same intent type and code.
 */
package com.galrono.firstp2p.stock.ui;

import android.text.TextUtils;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.stock.bean.StockMultiplyBrokerListItem;
import com.galrono.firstp2p.stock.util.StockUtils;

import java.util.List;

final class BrokerQueryCallback extends HttpCallback<List<StockMultiplyBrokerListItem>>
{

    final BaseActivity activity;
    final String brokerName;
    final String stockCode;
    final int intentType;

    /**
     * The first BaseActivity goes to HttpCallback; the second is the one used for the loading
     * dialog and for navigation.
     */
    BrokerQueryCallback(BaseActivity baseactivity, BaseActivity activity, String brokerName, int intentType, String stockCode)
    {
        super(baseactivity);
        this.activity = activity;
        this.brokerName = brokerName;
        this.intentType = intentType;
        this.stockCode = stockCode;
    }

    @Override
    public void onError(String code, String message)
    {
        super.onError(code, message);
        activity.startActivity(StockMultiplyIndexActivity.createIntent(activity, intentType, stockCode));
    }

    @Override
    public void onSuccess(List<StockMultiplyBrokerListItem> brokers)
    {
        activity.getLoadingDialog().dismiss();
        StockMultiplyBrokerListItem match = null;
        // keeps the last broker whose full name matches and that has a trade url
        for(StockMultiplyBrokerListItem item : brokers)
        {
            // A non-qualifying item is swapped for the previous match, so match never falls back.
            // For example, [A ok, B wrong name] leaves A, and [A ok, C ok] ends on C.
            if(!TextUtils.equals(item.mName + item.mBriefName, brokerName) || TextUtils.isEmpty(item.mTradeUrl))
            {
                item = match;
            }
            match = item;
        }
        // An empty list leaves match null and takes this branch.
        if(match == null) {
            activity.startActivity(StockMultiplyIndexActivity.createIntent(activity, intentType, stockCode));
        } else {
            StockUtils.broadcastGoToLogin(activity, match, intentType, stockCode);
        }
    }
}
