/*
 * Result callback for the profit-detail screen that opens FundConfirmActivity with the current
 * fund's name and code.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;

class ProfitDetailConfirmCallback implements ResultCallback {
    final FundProfitDetailActivity activity;

    ProfitDetailConfirmCallback(FundProfitDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int requesecode, Object... data) {
        // Result codes 1 and 3 are ignored. Every other code, including 0, starts the confirm
        // screen.
        if (!(requesecode == 1 ||
                requesecode == 3)) {
            activity.startActivity(FundConfirmActivity.createIntent(activity.getContext(),
                    activity.fundDetail.getFundName(),
                    activity.fundDetail.getFundCode()));
        }
    }
}
