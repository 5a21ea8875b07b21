package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.stock.StockRequestCallback;

/**
 * After a request finishes, success reloads the owner's list and both outcomes end the host
 * screen's refresh indicator.
 */
class TrendRequestCallback extends StockRequestCallback<Object> {

    final StockBackOutFragment owner;

    TrendRequestCallback(StockBackOutFragment owner, BaseActivity activity) {
        super(activity);
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object obj) {
        super.onSuccess(obj);
        owner.loadList("");
        owner.notifyActivityRefresh(false);
    }

    @Override
    public void onError(String code, String message) {
        super.onError(code, message);
        owner.notifyActivityRefresh(false);
    }

}
