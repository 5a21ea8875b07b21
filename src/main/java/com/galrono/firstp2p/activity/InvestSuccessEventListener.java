package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;

/**
 * Code 17 closes the page and returns.
 */
class InvestSuccessEventListener implements ResultCallback {
    final InvestSuccessActivity activity;

    InvestSuccessEventListener(InvestSuccessActivity paramInvestSuccessActivity) {
        activity=paramInvestSuccessActivity;
    }

    @Override
    public void onResult(int paramInt, Object... paramVarArgs) {
        if (paramInt == 17)
            activity.closeAndReturn();
    }
}
