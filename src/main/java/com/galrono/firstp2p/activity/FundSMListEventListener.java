/*
 * Reacts to result events for FundSMListActivity: event 1 finishes the activity, event 14 marks
 * its fund fragment active, and any other event changes nothing.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;

// 事件 1 关闭页面，事件 14 激活列表
class FundSMListEventListener implements ResultCallback {
    final FundSMListActivity activity;

    FundSMListEventListener(FundSMListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int event, Object... args) {
        if (event == 1) {
            activity.finish();
        } else if (event == 14) {
            activity.fundFragment.setActive(true);
        }
    }
}
