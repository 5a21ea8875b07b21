/*
 * Initializes the settings screen's slideSwitch with the activity's context when run, so the
 * caller can post it for later.
 */
package com.galrono.firstp2p.activity;

class SettingDeferredInitRunnable implements Runnable {
      final SettingActivity activity;
      SettingDeferredInitRunnable(SettingActivity activity) {
         super();
         this.activity = activity;
      }
      @Override
      public void run() {
         activity.slideSwitch.init(activity.getContext());
      }
   }
