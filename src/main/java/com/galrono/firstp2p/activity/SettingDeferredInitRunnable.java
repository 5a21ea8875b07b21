package com.galrono.firstp2p.activity;

/**
 * Initialises the gesture slide switch once the activity is ready.
 */
class SettingDeferredInitRunnable implements Runnable {
      final SettingActivity activity;
      SettingDeferredInitRunnable(SettingActivity p1) {
         super();
         this.activity = p1;
      }
      @Override
      public void run() {
         activity.slideSwitch.init(activity.getContext());
      }
   }
