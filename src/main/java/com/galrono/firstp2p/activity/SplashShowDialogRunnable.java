package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.bean.GeneralDialogBean;

/**
 * Shows a prepared dialog bean through the splash activity's dialog helper. SplashEventListener
 * posts it with runOnUiThread so the dialog is created on the UI thread.
 */
class SplashShowDialogRunnable implements Runnable {
      final SplashEventListener parent;
      final GeneralDialogBean bean;
      SplashShowDialogRunnable(SplashEventListener parent, GeneralDialogBean bean) {
         super();
         this.parent = parent;
         this.bean = bean;
      }
      @Override
      public void run() {
         parent.activity.getDialogHelper().showDialog(bean);
      }
   }
