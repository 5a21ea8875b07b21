package com.galrono.firstp2p.activity;

/**
 * Initialises the shake switch once the activity is ready.
 */
class SettingLoadRunnable implements Runnable {
      final SettingActivity activity;
      SettingLoadRunnable(SettingActivity p1) {
         super();
         this.activity = p1;
      }
      @Override
      public void run() {
         activity.shakeSwitch.init(activity.getContext());
      }
   }
