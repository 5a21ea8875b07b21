/*
 * Handles the fund-agreement response and always closes the loading dialog first. If the agreement
 * is marked updated, it shows a change-notice dialog and hands the user's choice to
 * FundAgreementUpdateListener. Otherwise it reports 2 to the caller, and on error it reports 3.
 */
package com.galrono.firstp2p.util;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.FundWxlcAgreementVo;

class FundAgreementCallback extends HttpCallback<FundWxlcAgreementVo> {
    final FundActionHelper outer;
    final BaseActivity activity;
    final ResultCallback callback;

    /**
     * The first activity goes to HttpCallback; the second is the one whose DialogManager shows and
     * closes the dialogs.
     */
    FundAgreementCallback(FundActionHelper outer, BaseActivity activity, BaseActivity activity2, ResultCallback callback) {
        super(activity);
        this.outer = outer;
        this.activity = activity2;
        this.callback = callback;
    }// SUPPRESS CHECKSTYLE

    @Override
    public void onSuccess(final FundWxlcAgreementVo response) {
        this.activity.getDialogManager().dismissLoading();
        // On the updated path this class reports nothing itself; the listener forwards the dialog
        // result instead.
        if (response.isUpdated()) {
            this.activity.getDialogManager().showFundTipsDialog(this.activity,
                    response, "基金开户协议变更",
                    new FundAgreementUpdateListener(this, response), false);
        } else if (this.callback != null) {
            this.callback.onResult(2);
        }
    }

    @Override
    public void onError(String error, String message) {
        super.onError(error, message);
        this.activity.getDialogManager().dismissLoading();
        if (this.callback != null) {
            this.callback.onResult(3);
        }
    }
}
