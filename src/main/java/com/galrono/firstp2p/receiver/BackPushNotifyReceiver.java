/*
 * Handles the broadcast sent when a push notification is tapped. An empty type stops here, and
 * type "msg" also needs a stored login token. Routing then depends on AppTaskUtil.getTaskState.
 * State 0 starts SplashActivity with type and id as extras. Any other state stores type and id on
 * MobileApplication, then brings TabNewMainActivity to the front if it exists, or calls launchApp
 * when the state is 2.
 */
package com.galrono.firstp2p.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galrono.firstp2p.MobileApplication;
import com.galrono.firstp2p.activity.SplashActivity;
import com.galrono.firstp2p.activity.TabNewMainActivity;
import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.util.AppTaskUtil;
import com.galrono.firstp2p.util.StringUtil;

/*
 * 后台推送通知点击处理receiver，进入app并打开对应的页面
 * */
public class BackPushNotifyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AppLog.logDebug("push notify received!");
        String type = intent.getStringExtra("type");
        String id = intent.getStringExtra("id");
        // A missing or empty type ends handling, even when an id is present.
        if (StringUtil.isEmpty(type)) {
            return;
        } else if ("msg".equals(type)) {//站内信消息需要登录才能做
            if (StringUtil.isEmpty(CommonUtil.getToken(context))) {
                return;
            }
        }
        int state = AppTaskUtil.getTaskState(context);
        AppLog.logDebug("app state:" + state);
        AppLog.logDebug(type + id);
        // NEW_TASK is required because the activity is started from a receiver context rather than
        // an activity.
        if (state == 0) {
            AppLog.logDebug("restart activity!");
            Intent pushIntent = new Intent();
            pushIntent.setClass(context, SplashActivity.class);
            pushIntent.putExtra("type", type);
            pushIntent.putExtra("id", id);
            pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(pushIntent);
        } else {
            // In this branch type and id travel through the application object, not as intent
            // extras.
            MobileApplication app = (MobileApplication) context.getApplicationContext();
            app.setPushType(type);
            app.setPushData(id);
            if (app.isMainTabExist()) {
                Intent pushIntent = new Intent();
                pushIntent.setClass(context, TabNewMainActivity.class);
                pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // This flag clears any activities stacked above the main tab.
                pushIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(pushIntent);
                AppLog.logDebug("restart tab!");
            } else if (state == 2) {
                AppLog.logDebug("app move front!");
                AppTaskUtil.launchApp(context);
            }
            // This log line runs on every path of this branch, including the two that launch.
            AppLog.logDebug("nothing done!");
        }
    }
}
