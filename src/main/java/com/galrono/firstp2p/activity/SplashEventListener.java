package com.galrono.firstp2p.activity;

import android.content.Intent;

import com.galrono.firstp2p.bean.GeneralDialogBean;
import com.galrono.firstp2p.callback.ResultCallback;

/**
 * Reacts to the result of the splash startup step. Result code 1 continues with the launch intent.
 * Code 2 shows a non-cancelable dialog saying the configuration could not be loaded and asking the
 * user to check the network or try later. Any other code is ignored. Both actions go through
 * runOnUiThread, so onResult may be called from a background thread.
 */
class SplashEventListener implements ResultCallback {
      final SplashActivity activity;
      final Intent intent;
      SplashEventListener(SplashActivity activity, Intent intent) {
         super();
         this.activity = activity;
         this.intent = intent;
      }
      @Override
      public void onResult(int resultCode, Object... data) {
         if(resultCode == 1) {
            activity.runOnUiThread(new SplashContinueRunnable(this));
         } else {
            if(resultCode == 2) {
               GeneralDialogBean dlgBean = new GeneralDialogBean();
               dlgBean.setStr_title("提示");
               dlgBean.setStr_message("获取配置失败，请检查网络或稍后再试");
               dlgBean.setStr_okbtn("确认");
               dlgBean.setCancelable(false);
               dlgBean.setListener(new SplashDialogListener(this));
               activity.runOnUiThread(new SplashShowDialogRunnable(this, dlgBean));
            }
         }
      }
   }
