/*
 * Handles the StockTrade5Bean response for StockBaseTransactionActivity. The first success binds
 * the transaction view and starts binding the trend service, and later successes only store the
 * bean. Both the success and error paths do nothing once the activity is finishing.
 */
package com.galrono.firstp2p.stock.ui;

import android.text.TextUtils;
import android.widget.Toast;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.stock.StockRequestCallback;
import com.galrono.firstp2p.stock.bean.StockTrade5Bean;

class Trade5Callback extends StockRequestCallback<StockTrade5Bean> {
    
    final StockBaseTransactionActivity activity;
    
    Trade5Callback(StockBaseTransactionActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(StockTrade5Bean bean) {
        super.onSuccess(bean);
        if (!activity.isFinishing()) {
            // A null stockTrade5 marks the first response, so the view and service are bound once.
            // The assignment below keeps later responses out of this branch.
            if (activity.stockTrade5 == null) {
                activity.transactionView.bindTransaction(activity.createTradeInfoProvider(), 
                    bean, activity);
                activity.bindTrendService();
            }
            activity.stockTrade5 = bean;
        }
    }

    @Override
    public void onError(String code, String message) {
        super.onError(code, message);
        if (!activity.isFinishing()) {
            activity.loadingView.clearAnimation();
            activity.refreshLayout.onPullDownRefreshComplete();
            Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
            // The connection state is set to false only for the code "net_error". Any other code,
            // including null, passes true.
            activity.updateConnectionState(!TextUtils.equals("net_error", code));
        }
    }

}
