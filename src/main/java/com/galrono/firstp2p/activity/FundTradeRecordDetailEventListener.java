/*
 * Finishes the trade record detail activity when the result callback delivers event 1; any other
 * event changes nothing.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;

// 收到事件 1 时关闭页面
class FundTradeRecordDetailEventListener implements ResultCallback {
    final FundTradeRecordDetailActivity activity;

    FundTradeRecordDetailEventListener(FundTradeRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int event, Object... args) {
        if (event == 1) {
            activity.finish();
        }
    }
}
