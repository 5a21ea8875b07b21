/*
 * Handles the account-agreement check that follows the platform step. When the result reports
 * updated agreements, they are shown for signing; otherwise the flow moves straight on to building
 * the fund channel.
 */
package com.galrono.firstp2p.fragment;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.FundWxlcAgreementVo;

class FundAgreementCallback extends HttpCallback<FundWxlcAgreementVo> {
    final FundInfoFragment fragment;

    FundAgreementCallback(FundInfoFragment fragment,
                          BaseActivity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(FundWxlcAgreementVo result) {
        if (result.isUpdated()) {
            fragment.showAgreements(result);
        } else {
            fragment.requestChannel(true);
        }
    }

    @Override
    public void onError(String errorCode,
                        String errorMsg) {
        super.onError(errorCode, errorMsg);
        // The network error page's reload reruns requestFundAgreements, because state is still
        // AGREEMENT_FUND.
        fragment.statusHelper.showNetworkError();
    }
}
