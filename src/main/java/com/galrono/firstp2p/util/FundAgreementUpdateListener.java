/*
 * Receives the choice from the agreement-change dialog. Result 0 makes the outer FundActionHelper
 * sign the agreement ids it joins from the response. Every result, 0 or not, is then forwarded to
 * the original callback if one was given.
 */
package com.galrono.firstp2p.util;

import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.vo.FundWxlcAgreementVo;

class FundAgreementUpdateListener implements ResultCallback {
    final FundAgreementCallback parent;
    final FundWxlcAgreementVo vo;

    FundAgreementUpdateListener(FundAgreementCallback parent, FundWxlcAgreementVo vo) {
        this.parent = parent;
        this.vo = vo;
    }// SUPPRESS CHECKSTYLE

    @Override
    public void onResult(int result, Object... data) {
        if (result == 0) {
            this.parent.outer.signAgreements(this.parent.activity, this.parent.outer.joinAgreementIds(this.vo));
        }
        if (this.parent.callback != null) {
            this.parent.callback.onResult(result);
        }
    }
}
