/*
 * Initializes the settings screen's shakeSwitch with the activity's context when run.
 */
package com.galrono.firstp2p.activity;

class SettingLoadRunnable implements Runnable {
      final SettingActivity activity;
      SettingLoadRunnable(SettingActivity activity) {
         super();
         this.activity = activity;
      }
      @Override
      public void run() {
         activity.shakeSwitch.init(activity.getContext());
      }
   }
