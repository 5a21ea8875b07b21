/*
 * Handles the purchase response. Loading is cleared in both outcomes. On a non-null result, this
 * records a tracking event, notifies the fund account and trade record screens with code 22, and
 * then opens the success screen, whose parameters FundActionHelper builds from the result.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.util.FundActionHelper;
import com.galrono.firstp2p.vo.PurchaseVo;

class FundConfirmPurchaseCallback extends HttpCallback<PurchaseVo> {
    private final FundConfirmActivity activity;

    FundConfirmPurchaseCallback(FundConfirmActivity activity, BaseActivity bindingActivity) {
        super(bindingActivity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(PurchaseVo vo) {
        activity.getDialogManager().dismissLoading();
        if (vo != null) {

            // The event is tracked only after a non-null result, so a null success body records
            // nothing and opens no screen.
            CommonUtil.trackEvent(activity.getContext(), "moneyfundinvestsuccess");

            //通知理财账户页
            CommonUtil.invokeCallBack(FundAccountActivity.class, 22);
            //通知交易记录页
            CommonUtil.invokeCallBack(FundTradeRecordActivity.class, 22);

            activity.startActivity(FundSuccessActivity.createIntent(activity.getContext(), FundActionHelper.buildPurchaseSuccess(vo)));
        }
    }

    @Override
    public void onError(String errorCode, String msg) {
        // The base error handling runs before loading is cleared.
        super.onError(errorCode, msg);
        activity.getDialogManager().dismissLoading();
    }
}
