/*
 * Retries the agreement request matching the fragment's current step when the status page asks for
 * a reload. In any other state, such as LOGIN or CHANNEL, it does nothing.
 */
package com.galrono.firstp2p.fragment;

import com.galrono.firstp2p.callback.ResultCallback;

class AgreementReloadListener implements ResultCallback {

    final FundInfoFragment fragment;

    AgreementReloadListener(FundInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int resultCode, Object... objs) {
        if (fragment.state == FundInfoFragment.ComposeState.AGREEMENT_PLATFORM) {
            fragment.requestPlatformAgreements();
        } else if (fragment.state == FundInfoFragment.ComposeState.AGREEMENT_FUND) {
            fragment.requestFundAgreements();
        }
    }
}
