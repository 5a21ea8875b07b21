/*
 * Persists the shake toggle and starts or stops shake detection to match.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.ConfigPrefs;
import com.galrono.firstp2p.RootActivity;
import com.galrono.firstp2p.callback.ResultCallback;

class SettingShakeCallback implements ResultCallback {
      final SettingActivity activity;
      SettingShakeCallback(SettingActivity activity) {
         super();
         this.activity = activity;
      }
      @Override
      public void onResult(int resultCode, Object... data) {
         // data[0] must be present. Boolean.parseBoolean gives true only for "true" in any case,
         // and anything else turns the feature off.
         boolean enabled = Boolean.parseBoolean(data[0].toString());
         ConfigPrefs.getInstance().setCutScreenStatus(enabled);
         if(enabled) {
            RootActivity.startShake();
         } else {
            RootActivity.stopShake();
         }
      }
   }
