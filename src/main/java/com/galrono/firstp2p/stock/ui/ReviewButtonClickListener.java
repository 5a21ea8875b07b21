/*
 * Button click that asks the controller to skip two steps from the StockReviewResult screen.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

class ReviewButtonClickListener implements View.OnClickListener {

    final StockReviewResult result;

    ReviewButtonClickListener(StockReviewResult context) {
        result = context;
    }

    @Override
    public void onClick(View v) {
        result.controller.skipSteps(result, 2);
    }
}
