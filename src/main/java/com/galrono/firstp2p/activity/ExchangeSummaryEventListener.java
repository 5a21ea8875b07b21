/*
 * Closes the investment summary screen when it receives event type 1; every other type is ignored.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;

/**
 * 摘要页事件监听
 */
class ExchangeSummaryEventListener implements ResultCallback {

    final ExchangeInvestmentSummaryActivity activity;

    ExchangeSummaryEventListener(ExchangeInvestmentSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int type, Object... params) {
        if (type == 1) {
            activity.finish();
        }
    }
}
