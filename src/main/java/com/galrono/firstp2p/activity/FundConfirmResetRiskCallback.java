/*
 * After a risk-reset request succeeds, re-runs the order check for the same order result. The
 * response body is ignored, and errors fall to the inherited handler because onError is not
 * overridden.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.CreatePurchaseOrderVo;
import com.galrono.firstp2p.vo.ResetFundRiskVo;

class FundConfirmResetRiskCallback extends HttpCallback<ResetFundRiskVo> {
    private final FundConfirmActivity activity;
    private final CreatePurchaseOrderVo vo;


    FundConfirmResetRiskCallback(FundConfirmActivity activity, BaseActivity bindingActivity, CreatePurchaseOrderVo vo) {
        super(bindingActivity);
        this.activity = activity;
        this.vo = vo;
    }

    @Override
    public void onSuccess(ResetFundRiskVo resonse) {
        activity.checkOrder(vo);
    }
}
