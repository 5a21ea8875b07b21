/*
 * Acts on the result of the Wxlc agreement prompt for the activity held by
 * FundIndexAgreementCallback. Code 0 refreshes the account agreements and signs those in
 * agreementVo, code 1 closes the activity, and any other code does nothing.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.vo.FundWxlcAgreementVo;

class WxlcAgreementCallback implements ResultCallback {
    final FundIndexAgreementCallback owner;

    final FundWxlcAgreementVo agreementVo;

    WxlcAgreementCallback(FundIndexAgreementCallback owner, FundWxlcAgreementVo agreementVo) {
        this.owner = owner;
        this.agreementVo = agreementVo;
    }

    @Override
    public void onResult(int requesecode, Object... data) {
        if (requesecode == 0) {
            // getUpdateAccountAgreements is called with a null second argument before the ids
            // joined from agreementVo are signed.
            owner.activity.actionHelper.getUpdateAccountAgreements(owner.activity.getContext(), null);
            owner.activity.actionHelper.signAgreements(owner.activity.getContext(),
                    owner.activity.actionHelper.joinAgreementIds(agreementVo));
        } else if (requesecode == 1) {
            owner.activity.finish();
        }
    }
}
