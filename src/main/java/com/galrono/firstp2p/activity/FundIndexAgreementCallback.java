/*
 * Handles the platform agreement check on the fund index screen. When the result says to show it,
 * loading is cleared and a tips dialog titled 平台协议 opens with a WxlcAgreementCallback built from
 * this callback. Otherwise the account agreement update check runs directly.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.FundWxlcAgreementVo;

class FundIndexAgreementCallback extends HttpCallback<FundWxlcAgreementVo> {
    final FundIndexActivity activity;

    FundIndexAgreementCallback(FundIndexActivity activity, BaseActivity bindingActivity) {
        super(bindingActivity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(com.galrono.firstp2p.vo.FundWxlcAgreementVo vo) {
        if (vo.isShow()) {
            activity.getDialogManager().dismissLoading();
            activity.getDialogManager().showFundTipsDialog(activity.getContext(), vo, "平台协议", new WxlcAgreementCallback(this, vo), true);
        } else {
            activity.actionHelper.getUpdateAccountAgreements(activity.getContext(), null);
        }
    }

    @Override
    public void onError(String errorCode, String msg) {
        super.onError(errorCode, msg);
        activity.getDialogManager().dismissLoading();
        // An error does not stop the flow: after the base handling and clearing loading, the
        // account agreement check still runs.
        activity.actionHelper.getUpdateAccountAgreements(activity.getContext(), null);
    }
}
