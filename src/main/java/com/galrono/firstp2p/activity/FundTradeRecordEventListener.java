/*
 * Reloads the trade record list on every result callback, ignoring the event, by calling
 * loadRecords(true, true).
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;

// 收到事件后重新加载记录
class FundTradeRecordEventListener implements ResultCallback {
    final FundTradeRecordActivity activity;

    FundTradeRecordEventListener(FundTradeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int event, Object... args) {
        activity.loadRecords(true, true);
    }
}
