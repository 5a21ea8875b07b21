/*
 * Handles result events for the trade record list: event 1 finishes the activity and event 22
 * forces a pull-down refresh of its list.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;

// 事件 1 关闭页面，事件 22 强制下拉刷新
class FundTradeRecordEventHandler implements ResultCallback {
    final FundTradeRecordActivity activity;

    FundTradeRecordEventHandler(FundTradeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int event, Object... args) {
        if (event == 1) {
            activity.finish();
        }
        if (event == 22) {
            activity.refreshLayout.forcePullDownRefresh();
        }
    }
}
