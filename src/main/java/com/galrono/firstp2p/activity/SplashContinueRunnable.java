/*
 * Passes the splash screen's launch intent on to handleLaunchIntent. SplashEventListener posts it
 * to the UI thread.
 */
package com.galrono.firstp2p.activity;

class SplashContinueRunnable implements Runnable {
      final SplashEventListener parent;
      SplashContinueRunnable(SplashEventListener parent) {
         super();
         this.parent = parent;
      }
      @Override
      public void run() {
         parent.activity.handleLaunchIntent(parent.intent);
      }
   }
