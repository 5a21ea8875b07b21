package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.bean.GeneralDialogBean;

/**
 * Shows the prepared dialog on the UI thread.
 */
class SplashShowDialogRunnable implements Runnable {
      final SplashEventListener parent;
      final GeneralDialogBean bean;
      SplashShowDialogRunnable(SplashEventListener p1, GeneralDialogBean p2) {
         super();
         this.parent = p1;
         this.bean = p2;
      }
      @Override
      public void run() {
         parent.activity.getDialogHelper().showDialog(bean);
      }
   }
