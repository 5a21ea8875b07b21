/*
 * After a successful redemption, opens FundSuccessActivity with a page built by
 * FundActionHelper.buildRedeemSuccess. It then sends code 22 with an empty payload to
 * FundAccountActivity and FundTradeRecordActivity through CommonUtil.invokeCallBack.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.util.FundActionHelper;
import com.galrono.firstp2p.vo.FundRedeemVo;

class RedeemResultCallback extends HttpCallback<FundRedeemVo> {
    final FundRedeemActivity activity;

    RedeemResultCallback(FundRedeemActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(FundRedeemVo baseData) {
        // A null body ends the method here, before the loading dialog is dismissed and before any
        // screen opens or any callback runs.
        if (baseData == null) {
            return;
        }
        activity.getDialogHelper().dismissLoading();
        activity.startActivity(FundSuccessActivity.createIntent(activity.getContext(), FundActionHelper.buildRedeemSuccess
                (baseData)));
        // 回调处理
        CommonUtil.invokeCallBack(FundAccountActivity.class, 22, new Object[0]);
        CommonUtil.invokeCallBack(FundTradeRecordActivity.class, 22, new Object[0]);
    }

    @Override
    public void onError(String code, String message) {
        // HttpCallback's error handling runs first, then the loading dialog is closed.
        super.onError(code, message);
        activity.getDialogHelper().dismissLoading();
    }
}
