package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;

/**
 * Receives SMS setting events but ignores every result code and argument, so registering it
 * changes nothing on screen.
 */
class SmsSettingEventListener implements ResultCallback {
      final SmsSettingActivity activity;
      SmsSettingEventListener(SmsSettingActivity activity) {
         super();
         this.activity = activity;
      }
      @Override
      public void onResult(int resultCode, Object... data) {
      }
   }
