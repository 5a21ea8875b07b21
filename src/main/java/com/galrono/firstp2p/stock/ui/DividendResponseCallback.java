/*
 * Receives the dividend answer of a WebSocketRequestHelper request. Success stores it in the
 * activity's dividendResponse before passing it to showDividendInfo, and errors are ignored, so an
 * earlier stored response stays.
 */
package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.stock.bean.StockF10DividendResponse;
import com.galrono.firstp2p.stock.util.WebSocketRequestHelper;

class DividendResponseCallback implements WebSocketRequestHelper.ResponseCallback<StockF10DividendResponse> {

    final StockTrendBaseActivity activity;

    DividendResponseCallback(StockTrendBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(StockF10DividendResponse response) {
        activity.dividendResponse = response;
        activity.showDividendInfo(response);
    }

    @Override
    public void onError(int code, String message) {
    }
}
