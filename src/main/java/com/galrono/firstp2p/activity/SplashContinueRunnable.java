package com.galrono.firstp2p.activity;

/**
 * Continues the normal launch with the saved intent.
 */
class SplashContinueRunnable implements Runnable {
      final SplashEventListener parent;
      SplashContinueRunnable(SplashEventListener p1) {
         super();
         this.parent = p1;
      }
      @Override
      public void run() {
         parent.activity.handleLaunchIntent(parent.intent);
      }
   }
