/*
 * Takes the pay-order response for a trade record and starts the password check. The order fields
 * go into a Bundle for MelnetecInterface.validatePasswd, and its outcome comes back through a
 * PayResultHandler that holds this callback and the order.
 */
package com.galrono.firstp2p.activity;

import android.os.Bundle;
import android.os.Handler;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.FundPayOrderVo;
import com.melnetec.plugin.utils.MelnetecInterface;

// 获取支付订单后校验支付密码
class FundPayOrderCallback extends HttpCallback<FundPayOrderVo> {
    final FundTradeRecordDetailActivity activity;

    FundPayOrderCallback(FundTradeRecordDetailActivity activity, BaseActivity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(FundPayOrderVo vo) {
        // The loading dialog is closed first, before the password step starts.
        activity.getLoadingDialog().dismiss();
        Bundle bundle = new Bundle();

        bundle.putString("merchantId", vo.mMerchantId);
        bundle.putString("userId", vo.mUserId);
        bundle.putString("fundMerchantId", vo.mFundMerchantId);
        bundle.putString("sign", vo.mSign);
        bundle.putString("bizOrderId", vo.mOrderId);
        bundle.putString("notifyUrl", vo.mNotifyUrl);
        // The value of from is fixed here; every other key is copied from the response.
        bundle.putString("from", "0");
        // new Handler() binds to the looper of the thread running onSuccess, so PayResultHandler's
        // messages are handled on that thread.
        MelnetecInterface.validatePasswd(activity.getContext(), bundle, new PayResultHandler(this, new Handler(), vo));
    }

    @Override
    public void onError(String code, String message) {
        super.onError(code, message);
    }
}
