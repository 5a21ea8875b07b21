/*
 * Fills the redeem screen from the redemption-info response and stores the response as
 * activity.redeemInfo. RedeemCountTextWatcher and RedeemConfirmDialogListener later read the
 * usable share from it. In order, it sets the minimum-amount hint, the usable share, the rates,
 * the rate list and the arrival notes. It then ends the pull-down refresh and finally hands the
 * data to updateRedeemInfo.
 */
package com.galrono.firstp2p.activity;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.FundRedeemInfoVo;

import java.util.ArrayList;

class RedeemInfoCallback extends HttpCallback<FundRedeemInfoVo> {
    final FundRedeemActivity activity;

    RedeemInfoCallback(FundRedeemActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(FundRedeemInfoVo baseData) {
        // The hint is set only when a minimum is given; for example, "100" shows as "100份起".
        if (!TextUtils.isEmpty(baseData.mLeastRedeem)) {
            activity.edit_redeemcount.setHint(baseData.mLeastRedeem +"份起");
        }
        activity.getDialogHelper().dismissLoading();
        // redeemInfo must be assigned before the usable-share label is built from it.
        activity.redeemInfo = baseData;
        activity.tv_canredeemamount.setText("可赎回份额:  " + activity.redeemInfo.getUsableRedeemShare()+
                "份");
        // With a discounted rate, the real rate is shown struck through beside the discounted one.
        // Otherwise only the real rate is shown.
        if (!StringUtil.isEmpty(baseData.getDiscountedRate())) {
            activity.tv_oldrate.setVisibility(View.VISIBLE);
            activity.tv_oldrate.setText(baseData.getRealRate());
            activity.tv_rate.setText(baseData.getDiscountedRate());
            // 加删除线
            activity.tv_oldrate.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            activity.tv_rate.setText(baseData.getRealRate());
        }

        activity.rateList = (ArrayList) baseData.getRateList();

        // A null or empty list of arrival notes hides the tips view.
        if (baseData.getArriveTimeDes() == null || baseData.getArriveTimeDes().size() == 0) {
            activity.tv_tips.setVisibility(View.GONE);
        } else {
            // Each arrival note ends with a newline, so ["a","b"] becomes "a\nb\n".
            StringBuilder str = new StringBuilder();
            for (int i = 0; i < baseData.getArriveTimeDes().size(); i++) {
                str.append(baseData.getArriveTimeDes().get(i));
                str.append("\n");
            }
            activity.tv_tips.setText(str.toString());
        }
        activity.getRefreshLayout().onPullDownRefreshComplete();

        activity.updateRedeemInfo(baseData);
    }

    @Override
    public void onError(String code, String message) {
        // On error only the loading dialog is closed, after HttpCallback's handling; the screen's
        // fields are not touched.
        super.onError(code, message);
        activity.getDialogHelper().dismissLoading();
    }
}
