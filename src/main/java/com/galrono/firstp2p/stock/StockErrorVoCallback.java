/*
 * Hides the loading indicator and saves the Android download address from the response into
 * StockErrorActivity.stockUrl, where StockErrorDownloadListener reads it.
 */
package com.galrono.firstp2p.stock;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.StrockErrorVo;

/**
 * 获取app地址回调
 */
class StockErrorVoCallback extends HttpCallback<StrockErrorVo> {
    final StockErrorActivity activity;

    /**
     * The BaseActivity goes only to the HttpCallback base; a is the error screen whose loading
     * helper and stockUrl are used.
     */
    StockErrorVoCallback(StockErrorActivity a, BaseActivity ba) {
        super(ba);
        activity = a;
    }

    @Override
    public void onSuccess(StrockErrorVo result) {
        activity.getLoadingHelper().hideLoading();
        activity.stockUrl = result.getAndroid();
    }
}
