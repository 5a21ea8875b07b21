/*
 * Finishes a withdrawal request made by WithdrawalsActivity. A success code of "00" records a
 * tracking event, opens WithdrawalsSuccessActivity with the formatted amount and the server
 * message, then finishes the activity. Any other code only shows the server message. On error the
 * activity's orderId is replaced with a freshly generated token before the message is shown, so
 * the next attempt carries a new id.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.AuthInfoVo;

class AuthInfoCallback extends HttpCallback<AuthInfoVo> {

    final WithdrawalsActivity activity;
    /**
     * Passed to formatAmount and shown as the withdrawn amount on the success page.
     */
    final String url;

    AuthInfoCallback(WithdrawalsActivity activity, BaseActivity baseActivity, String url) {
        super(baseActivity);
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onSuccess(AuthInfoVo infoVo) {
        activity.getDialogManager().dismissLoading();
        if (infoVo != null) {
            if ("00".equals(infoVo.getSuccess())) {
                CommonUtil.trackEvent(activity, "withdrawsuccess");
                String amount = CommonUtil.formatAmount(CommonUtil.AmountFormat.KEEP2SPLIT, false, url);
                Intent intent = WithdrawalsSuccessActivity.createIntent(activity.getBaseActivity(), amount, infoVo.getMsg().toString());
                activity.startActivity(intent);
                activity.finish();
            } else {
                activity.showToast(infoVo.getMsg().toString());
            }
        }
    }

    @Override
    public void onError(String statusCode, String msg) {
        activity.getDialogManager().dismissLoading();
        activity.orderId = CommonUtil.generateUniqueToken();//再次生成
        activity.showToast(msg);
    }
}
