/*
 * Reloads the trade record detail on every result callback, whatever the event number or its
 * arguments.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;

// 收到事件后重新加载详情
class FundTradeRecordDetailRefreshListener implements ResultCallback {
    final FundTradeRecordDetailActivity activity;

    FundTradeRecordDetailRefreshListener(FundTradeRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int event, Object... args) {
        activity.loadDetail();
    }
}
