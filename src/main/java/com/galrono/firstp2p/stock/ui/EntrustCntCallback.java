/*
 * Handles the entrust count response for StockBaseTransactionActivity by running the base
 * StockRequestCallback handling, then setting the transaction view's maximum count to the
 * response's mEntrustCnt.
 */
package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.stock.StockRequestCallback;
import com.galrono.firstp2p.stock.bean.StockEntrustCntResponse;

class EntrustCntCallback extends StockRequestCallback<StockEntrustCntResponse> {
    
    final StockBaseTransactionActivity activity;
    
    EntrustCntCallback(StockBaseTransactionActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(StockEntrustCntResponse bean) {
        super.onSuccess(bean);
        // This class sets the maximum only on success, so after an error the previous maximum
        // stays.
        activity.transactionView.setMaxCount(bean.mEntrustCnt);
    }
    
}
