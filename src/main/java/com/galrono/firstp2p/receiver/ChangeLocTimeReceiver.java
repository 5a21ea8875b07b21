/*
 * Each broadcast it receives resets the stored "backgroundtime" long in the "config" preferences
 * to 0.
 */
package com.galrono.firstp2p.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galrono.firstp2p.common.CommonUtil;

public class ChangeLocTimeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // 将记录的后台时间置0
        CommonUtil.putLong2(context, "config", "backgroundtime", 0L);
    }
}
