/*
 * On a successful review-result request, this advances from StockReviewResult with
 * controller.goNext. The response body is ignored.
 */
package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;

class ReviewResultCallback extends HttpCallback{

    final StockReviewResult result;

    ReviewResultCallback(StockReviewResult context, BaseActivity mContext) {
        super(mContext);
        result = context;
    }

    @Override
    public void onSuccess(Object res) {
        result.controller.goNext(result);
    }
}
