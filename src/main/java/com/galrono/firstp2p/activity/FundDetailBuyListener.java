/*
 * Opens the purchase confirmation screen for the detail screen's fund, using its name and code,
 * for any result code other than 1 or 3. Codes 1 and 3 do nothing.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;

class FundDetailBuyListener implements ResultCallback {
    private final FundDetailActivity activity;

    FundDetailBuyListener(FundDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object... params) {
        if (code == 1 || code == 3) {

        } else
            activity.startActivity(FundConfirmActivity.createIntent(activity.getContext(), activity.fundBean.getFundName(), activity.fundBean.getFundCode()));
    }
}
