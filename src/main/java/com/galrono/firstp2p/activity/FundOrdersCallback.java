/*
 * Fills the fund account header from the orders summary with the open order count, risk level and
 * total assets. On success it also records whether there are open orders. Errors of a non-error
 * type set placeholder values.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.ApiClient;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.FundOrdersVo;

class FundOrdersCallback extends HttpCallback<FundOrdersVo> {
    final FundAccountActivity activity;

    FundOrdersCallback(FundAccountActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(FundOrdersVo fundOrdersVo) {
        activity.headerHolder.entrustView.setText("共计" + fundOrdersVo.getCurrentEntrustCount() + "单 >");
        activity.headerHolder.rateView.setText(fundOrdersVo.getUserRiskLevelDes() + " >");
        activity.headerHolder.totalView.setText(CommonUtil.formatNumber(CommonUtil.NumberFormatType.KEEP2SPLIT, true, fundOrdersVo.getTotalAssets()));
        // hasLoaded is true only when the parsed count is above zero. The entrust click listener
        // reads it to choose the record type.
        activity.headerHolder.hasLoaded = CommonUtil.parseCleanInt(fundOrdersVo.getCurrentEntrustCount()) > 0;
    }

    @Override
    public void onError(String code, String message) {
        // The placeholders "0 orders", "not rated" and 0.00 are set only when ApiClient does not
        // class the code as an error type. hasLoaded is left as it was.
        if (!ApiClient.isErrorType(code)) {
            activity.headerHolder.entrustView.setText("共计0单 >");
            activity.headerHolder.rateView.setText("未评级 >");
            activity.headerHolder.totalView.setText("0.00");
        }
    }
}
