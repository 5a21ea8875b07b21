/*
 * Checks that payment is set up before recharging in WebViewThirdPartiesActivity. A success code
 * of "00" goes on to openRecharge. Any other code hides loading and shows a toast asking the user
 * to recharge to enable payment.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.SetPayPsw;

class SetPayPswCallback extends HttpCallback<SetPayPsw> {

    final WebViewThirdPartiesActivity activity;

    SetPayPswCallback(WebViewThirdPartiesActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(SetPayPsw setPayPsw) {
        if (setPayPsw.getSuccess().equals("00")) {
            activity.openRecharge();
        } else {
            activity.getDialogManager().dismissLoading();
            activity.showToast("尚未开通支付功能,请先充值开通");
        }
    }
}
