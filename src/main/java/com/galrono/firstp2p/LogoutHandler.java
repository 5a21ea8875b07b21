package com.galrono.firstp2p;

import android.os.Handler;
import android.os.Message;

import com.galrono.firstp2p.common.CommonUtil;

class LogoutHandler extends Handler {
    final BaseActivity activity;

    LogoutHandler(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only this message code triggers the forced logout: hide loading, tell the screen's
        // session-expired listener, log out without returning to the main tab, then open the
        // login screen.
        if (msg.what == 40002) {
            activity.getLoadingView().hide();
            if (activity.sessionExpiredListener != null) {
                activity.sessionExpiredListener.onSessionExpired();
            }
            MobileApplication.myApplication.logout(activity.activity, false);
            CommonUtil.gotoLogin(activity.activity, true);
        }
    }
}
