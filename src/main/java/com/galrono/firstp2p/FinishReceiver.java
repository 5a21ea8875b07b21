/*
 * Broadcast receiver that finishes the activity it was given at construction whenever any
 * broadcast it is registered for arrives.
 */
package com.galrono.firstp2p;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FinishReceiver extends BroadcastReceiver {
     FinishReceiver( RootActivity activity_) {
        activity = activity_;
    }

    final RootActivity activity;

    @Override
    public void onReceive(Context context, Intent intent) {
     activity.finish();
    }
}
