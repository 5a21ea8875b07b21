/*
 * Signs the agreements of the shown result, then advances the flow: from the platform step to the
 * fund-agreement check, or from the fund step to the channel.
 */
package com.galrono.firstp2p.fragment;

import android.view.View;

import com.galrono.firstp2p.view.DebouncedClickListener;
import com.galrono.firstp2p.vo.FundWxlcAgreementVo;

class SignClickListener extends DebouncedClickListener{
    final FundInfoFragment fragment;
    final FundWxlcAgreementVo agreementVo;
    SignClickListener(FundInfoFragment fragment, FundWxlcAgreementVo agreementVo) {
        this.fragment = fragment;
        this.agreementVo = agreementVo;
    }

    @Override
    public void onSafeClick(View v) {
        fragment.agreementHelper.signAgreements(fragment.getBaseActivity(), fragment.agreementHelper.joinAgreementIds(agreementVo));

        // The next request is sent as soon as signAgreements returns, within the same click.
        if (fragment.state == FundInfoFragment.ComposeState.AGREEMENT_PLATFORM) {
            fragment.requestFundAgreements();
        } else {
            fragment.requestChannel(true);
        }
    }
}
