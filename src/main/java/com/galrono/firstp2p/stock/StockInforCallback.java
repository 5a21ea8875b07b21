/*
 * After the personal-info request succeeds, hides the loading indicator, gives the result to
 * flow.setStockInfo, and advances the flow to position using the second activity.
 */
package com.galrono.firstp2p.stock;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.stock.bean.StockInfor;

/**
 * Stock获取个人信息回调
 */
class StockInforCallback extends HttpCallback<StockInfor> {
    final StockOpenAccountFlow flow;
    final BaseActivity activity;
    final int position;

    /**
     * The first activity goes only to the HttpCallback base; activity1 is kept and used for the
     * loading helper and gotoStep.
     */
    StockInforCallback(StockOpenAccountFlow stockOpenAccountFlow, BaseActivity activity, BaseActivity activity1, int position) {
        super(activity);
        flow = stockOpenAccountFlow;
        this.activity = activity1;
        this.position = position;
    }

    @Override
    public void onSuccess(StockInfor result) {
        activity.getLoadingHelper().hideLoading();
        flow.setStockInfo(result);

        flow.gotoStep(activity, position);
    }
}
