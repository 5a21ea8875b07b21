/*
 * Records whether the screen is on or off and starts or stops RootActivity's shake handling to
 * match; actions other than these two change nothing.
 */
package com.galrono.firstp2p;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galrono.firstp2p.common.CommonUtil;

/**
 * ACTION_SCREEN_ON and ACTION_SCREEN_OFF reach only receivers registered in code, so this receiver
 * has to be registered at runtime.
 */
class ScreenStateReceiver extends BroadcastReceiver {
    final MobileApplication application;

    ScreenStateReceiver(MobileApplication application_) {
        application = application_;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_ON.equals(action)) // 开屏
        {
            CommonUtil.setScreenState(CommonUtil.ScreenState.UNLOCK);
            RootActivity.startShake();

        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) // 锁屏
        {
            CommonUtil.setScreenState(CommonUtil.ScreenState.LOCK);
            RootActivity.stopShake();
        }
    }
}
