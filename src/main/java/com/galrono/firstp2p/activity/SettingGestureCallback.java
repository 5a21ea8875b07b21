/*
 * Handles any result from the gesture setting by opening LoginActivity to verify the password. It
 * passes the gesture flag and this screen's class name as the origin.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.common.GestureLockHelper;

class SettingGestureCallback implements ResultCallback {
      final SettingActivity activity;
      SettingGestureCallback(SettingActivity activity) {
         super();
         this.activity = activity;
      }
      @Override
      public void onResult(int resultCode, Object... data) {
         Intent intent = new Intent(activity.getContext(), LoginActivity.class);
         intent.putExtra("key_needgesture", true);
         intent.putExtra("isVerifyPassword", true);
         intent.putExtra("from_key", activity.getClassName());
         if(GestureLockHelper.isGestureLockEnabled(activity.getContext())) {
            // Request code 4 is used when the gesture lock was already on and 3 when it was off,
            // so the result tells the two cases apart.
            activity.startActivityForResult(intent, 4);
         } else {
            activity.startActivityForResult(intent, 3);
         }
         // The login screen slides in with login_in_anim; 0 means no exit animation for this
         // screen.
         activity.overridePendingTransition(R.anim.login_in_anim, 0);
      }
   }
