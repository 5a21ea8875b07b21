/*
 * Completes a redemption request from the trade record detail screen. On success it closes the
 * loading dialog, sends event 22 to the fund account, trade record and profit detail activities
 * through CommonUtil.invokeCallBack, opens FundSuccessActivity with the summary from
 * FundActionHelper.buildWithdrawSuccess and finishes itself; on error it closes the dialog after
 * the base handling.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.util.FundActionHelper;
import com.galrono.firstp2p.vo.FundWithdrawVo;

// 赎回请求回调
class FundWithdrawCallback extends HttpCallback<FundWithdrawVo> {
    final FundTradeRecordDetailActivity activity;

    FundWithdrawCallback(FundTradeRecordDetailActivity activity, BaseActivity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(FundWithdrawVo vo) {
        activity.getLoadingDialog().dismiss();
        CommonUtil.invokeCallBack(FundAccountActivity.class,
                22);
        CommonUtil.invokeCallBack(FundTradeRecordActivity.class,
                22);
        CommonUtil.invokeCallBack(FundProfitDetailActivity.class,
                22);
        activity.startActivity(FundSuccessActivity.createIntent(activity.getContext(),
                FundActionHelper.buildWithdrawSuccess(vo)));
        activity.finish();
    }

    @Override
    public void onError(String code, String message) {
        super.onError(code, message);
        activity.getLoadingDialog().dismiss();
    }
}
