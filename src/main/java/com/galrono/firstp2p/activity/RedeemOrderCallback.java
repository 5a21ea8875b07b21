/*
 * Passes a redemption-order response to the activity's handleRedeemOrder and closes the loading
 * dialog.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.FundRedeemOrderVo;

class RedeemOrderCallback extends HttpCallback<FundRedeemOrderVo> {
    final FundRedeemActivity activity;

    RedeemOrderCallback(FundRedeemActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(FundRedeemOrderVo baseData) {
        // A null body is skipped, but the loading dialog is closed on success and on error alike.
        // On error, HttpCallback's handling runs first.
        if (baseData != null) {
            activity.handleRedeemOrder(baseData);
        }
        activity.getDialogHelper().dismissLoading();
    }

    @Override
    public void onError(String code, String message) {
        super.onError(code, message);
        activity.getDialogHelper().dismissLoading();
    }
}
