/*
 * Response handler for the agreement-signing request: a successful response is accepted with no
 * further action, and an error gets only the base HttpCallback handling.
 */
package com.galrono.firstp2p.util;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.FundSignAgreementVo;

class FundSignAgreementCallback extends HttpCallback<FundSignAgreementVo> {
    final FundActionHelper outer;

    FundSignAgreementCallback(FundActionHelper outer, BaseActivity activity) {
        super(activity);
        this.outer = outer;
    }// SUPPRESS CHECKSTYLE

    @Override
    public void onSuccess(FundSignAgreementVo response) {
    }

    @Override
    public void onError(String error, String message) {
        super.onError(error, message);
    }
}
