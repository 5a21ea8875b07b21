package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;

/**
 * Code 1 closes the page; code 21 refreshes the close-all button; others are ignored.
 */
class InvestConfirmEventListener implements ResultCallback {
    final InvestConfirmWebViewActivity activity;

    InvestConfirmEventListener(InvestConfirmWebViewActivity paramInvestConfirmWebViewActivity) {
        activity=paramInvestConfirmWebViewActivity;
    }

    @Override
    public void onResult(int paramInt, Object... paramVarArgs) {
        if (paramInt == 1) {
            activity.finish();
        } else if (paramInt == 21) {
            activity.updateCloseAllVisibility();
        }
    }
}
