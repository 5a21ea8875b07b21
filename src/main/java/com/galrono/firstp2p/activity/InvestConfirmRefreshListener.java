package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;

/**
 * Any result marks the page not loaded so it is fetched again.
 */
class InvestConfirmRefreshListener implements ResultCallback {
    final InvestConfirmWebViewActivity activity;

    InvestConfirmRefreshListener(InvestConfirmWebViewActivity paramInvestConfirmWebViewActivity) {
        activity=paramInvestConfirmWebViewActivity;
    }

    @Override
    public void onResult(int paramInt, Object... paramVarArgs) {
        activity.setLoaded(false);
    }
}
