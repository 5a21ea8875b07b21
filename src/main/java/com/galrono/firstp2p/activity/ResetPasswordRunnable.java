package com.galrono.firstp2p.activity;

import android.content.Intent;

import com.galrono.firstp2p.MobileApplication;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.Constant;

/**
 * Called one second after the reset. A needReLogin of "1" logs the user out. Any other value
 * returns to the main tab screen or notifies LoginActivity.
 */
class ResetPasswordRunnable implements Runnable {
      final ResetPasswordCallback parent;
      final String needReLogin;
      ResetPasswordRunnable(ResetPasswordCallback parent, String needReLogin) {
         super();
         this.parent = parent;
         this.needReLogin = needReLogin;
      }
      @Override
      public void run() {
         parent.activity.dialog.dismiss();
         if(needReLogin.equals("1")) {
            // ISREQUEIRMODIFYPWD decides between a plain logout and a logout that leads straight
            // back to login.
            if(!Constant.ISREQUEIRMODIFYPWD) {
               MobileApplication.myApplication.logout(parent.activity.getActivity(), true);
            } else {
               MobileApplication.myApplication.logoutAndRelogin(parent.activity.getActivity());
               // The flag is cleared only in the branches that read it as true, so later resets
               // take the ordinary paths.
               Constant.ISREQUEIRMODIFYPWD = false;
            }
         } else {
            if(!Constant.ISREQUEIRMODIFYPWD) {
               Intent intent = new Intent(parent.activity.getActivity(), TabNewMainActivity.class);
               // Intent.FLAG_ACTIVITY_CLEAR_TOP returns to the existing main
               // tab screen.
               intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
               parent.activity.startActivity(intent);
            } else {
               // Instead of starting a screen, this path sends result code 30 to LoginActivity's
               // registered callback.
               CommonUtil.invokeCallBack(LoginActivity.class, 30, new Object[0]);
               Constant.ISREQUEIRMODIFYPWD = false;
            }
         }
         // Every branch ends by closing the reset screen.
         parent.activity.activity.finish();
      }
   }
