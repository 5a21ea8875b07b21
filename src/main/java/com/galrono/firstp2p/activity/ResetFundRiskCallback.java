/*
 * Handles the reply to the fund risk reset: any success, even with a null body, makes
 * WebViewContractFundConfirmActivity reload its fund status, while errors keep HttpCallback's
 * default handling.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.ResetFundRiskVo;

class ResetFundRiskCallback extends HttpCallback<ResetFundRiskVo> {
    final WebViewContractFundConfirmActivity activity;

    ResetFundRiskCallback(WebViewContractFundConfirmActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResetFundRiskVo resetFundRiskVo) {
        activity.refreshFundStatus();
    }
}
