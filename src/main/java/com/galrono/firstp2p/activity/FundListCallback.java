/*
 * Handles the response for one fund item on the fund web page. On failure the base error handling
 * runs and the loading indicator is closed. On success the indicator is closed, the item is turned
 * into fund detail data, and FundDetailActivity is started with it.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.util.FundActionHelper;
import com.galrono.firstp2p.vo.FundListItemVo;

/**
 * 基金列表项请求结果监听事件，成功后打开基金详情页.
 */

class FundListCallback extends HttpCallback<FundListItemVo> {
    final FundWebViewActivity activity;

    FundListCallback(FundWebViewActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity=activity;
    }

    @Override
    public void onError(String code, String message) {
        super.onError(code, message);
        activity.getProgressHelper().dismissLoading();
    }

    @Override
    public void onSuccess(FundListItemVo fundListVo) {
        activity.getProgressHelper().dismissLoading();
        Intent intent = FundDetailActivity.newIntent(activity.getContext(),
                FundActionHelper.buildFundDetail(fundListVo));
        activity.startActivity(intent);
    }
}
