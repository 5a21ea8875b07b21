package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;

/**
 * Closes the detail page on code 1; other codes are ignored.
 */
class InvestDetailEventListener implements ResultCallback {
    final InvestDetailWebviewActivity activity;

    InvestDetailEventListener(InvestDetailWebviewActivity paramInvestDetailWebviewActivity) {
        activity=paramInvestDetailWebviewActivity;
    }

    @Override
    public void onResult(int paramInt, Object... paramVarArgs) {
        if (paramInt == 1) {
            activity.finish();
            return;
        }
    }
}
