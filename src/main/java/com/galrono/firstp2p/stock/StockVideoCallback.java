/*
 * After the video check request succeeds, hides the loading indicator, stores the result directly
 * in flow.video, and advances the open-account flow to position using the second activity.
 */
package com.galrono.firstp2p.stock;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.stock.bean.StockVideo;

/**
 * Stock视频查看判断回调函数
 */
class StockVideoCallback extends HttpCallback<StockVideo> {
    final StockOpenAccountFlow flow;
    final BaseActivity activity;
    final int position;

    /**
     * The first activity goes only to the HttpCallback base constructor.
     */
    StockVideoCallback(StockOpenAccountFlow stockOpenAccountFlow, BaseActivity activity, BaseActivity activity1, int position) {
        super(activity);
        flow = stockOpenAccountFlow;
        this.activity = activity1;
        this.position = position;
    }

    @Override
    public void onSuccess(StockVideo result) {
        activity.getLoadingHelper().hideLoading();
        flow.video = result;

        flow.gotoStep(activity, position);
    }


}
