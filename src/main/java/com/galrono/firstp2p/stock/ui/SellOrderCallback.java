/*
 * Handles the reply to a sell order placed from StockTransactionSellActivity. The loading dialog
 * is dismissed on either outcome, and success closes the activity. Every error goes to the base
 * StockRequestCallback handling, and the activity stays open.
 */
package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.stock.StockRequestCallback;
import com.galrono.firstp2p.stock.bean.BaseStockSearchRespListBean;

class SellOrderCallback extends StockRequestCallback<BaseStockSearchRespListBean> {
    final StockTransactionSellActivity activity;

    SellOrderCallback(StockTransactionSellActivity stockTransactionSellActivity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = stockTransactionSellActivity;
    }

    @Override
    public void onSuccess(BaseStockSearchRespListBean baseStockSearchRespListBean) {
        super.onSuccess(baseStockSearchRespListBean);
        this.activity.getDialogManager().dismissLoading();
        this.activity.finish();
    }

    @Override
    public void onError(String code, String message) {
        this.activity.getDialogManager().dismissLoading();
        // Unlike the buy callback, no error code gets special treatment here.
        super.onError(code, message);
    }
}
