/*
 * Finishes the fund topic activity when the result callback delivers event 1; any other event is
 * ignored.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;

// 收到事件 1 时关闭页面
class FundTopicEventListener implements ResultCallback {
    final FundTopicBaseActivity activity;

    FundTopicEventListener(FundTopicBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int event, Object... args) {
        if (event == 1) {
            activity.finish();
        }
    }
}
