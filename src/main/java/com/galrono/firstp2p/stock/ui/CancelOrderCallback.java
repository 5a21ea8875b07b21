package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.stock.StockRequestCallback;

/**
 * A cancelled order reloads the back-out screen's list; a failure gets the default error toast.
 */
class CancelOrderCallback extends StockRequestCallback<Object> {
    final StockBackOutActivity owner;

    CancelOrderCallback(StockBackOutActivity owner, BaseActivity activity) {
        super(activity);
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object obj) {
        super.onSuccess(obj);
        owner.getProgressHelper().dismiss();
        // The list is reloaded rather than having the row removed locally, so it shows the
        // server's state after the cancel.
        owner.refreshData(false);
    }
}
