/*
 * Receives broadcasts on behalf of a RootActivity. For the logout action, it brings the main tab
 * screen forward when this activity is on top. Then it forwards every broadcast it receives to the
 * activity's registered callbacks in list order, logging each dispatch.
 */
package com.galrono.firstp2p;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galrono.firstp2p.activity.TabNewMainActivity;
import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.common.CommonUtil;

class LogoutReceiver extends BroadcastReceiver {
    final RootActivity activity;

    LogoutReceiver(RootActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The extra defaults to true, so a logout broadcast that omits it still navigates.
        if ("com.galrono.firstp2p.logout".equals(intent.getAction())
                && CommonUtil.isTopActivity(activity.getActivity())
                && intent.getBooleanExtra("needgototabmain", true)) {
        	Intent intentStart = new Intent(activity, TabNewMainActivity.class);
			// CLEAR_TOP brings an existing TabNewMainActivity forward and finishes the activities
			// above it in the task.
			intentStart.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intentStart);
        }

        if (activity.getListBroadcastCallBack().size() > 0) {
            String action = intent.getAction();
            // The list size is re-read on each iteration rather than cached before the loop.
            for (int index = 0; index < activity.getListBroadcastCallBack().size(); index++) {
                activity.getListBroadcastCallBack().get(index).onBroadcastReceived(action, context, intent);
                AppLog.logDebug("receiveBroadCase Action is :"+action +"  index is :"+index);
            }
        }
    }
}
