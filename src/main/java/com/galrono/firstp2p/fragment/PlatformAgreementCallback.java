/*
 * Handles the platform-agreement check, the first request after login. If the result asks to be
 * shown, the agreements are displayed for signing; otherwise the flow skips to the fund-agreement
 * check.
 */
package com.galrono.firstp2p.fragment;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.FundWxlcAgreementVo;

class PlatformAgreementCallback extends HttpCallback<FundWxlcAgreementVo> {
    final FundInfoFragment fragment;

    PlatformAgreementCallback(FundInfoFragment fragment,
                              BaseActivity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(FundWxlcAgreementVo result) {
        if (result.isShow()) {
            fragment.showAgreements(result);
        } else {
            fragment.requestFundAgreements();
        }
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        super.onError(errorCode, errorMsg);
        // The reload action repeats this request, since state is still AGREEMENT_PLATFORM.
        fragment.statusHelper.showNetworkError();
    }
}
