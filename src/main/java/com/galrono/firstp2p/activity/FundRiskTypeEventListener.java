/*
 * Reloads the user's risk information in FundRiskTypeActivity whenever the result callback
 * delivers event 16; all other events are ignored.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;

// 收到事件 16 时重新加载用户风险信息
class FundRiskTypeEventListener implements ResultCallback {
    final FundRiskTypeActivity activity;

    FundRiskTypeEventListener(FundRiskTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int event, Object... args) {
        if (event == 16) {
            activity.loadUserRiskInfo();
        }
    }
}
