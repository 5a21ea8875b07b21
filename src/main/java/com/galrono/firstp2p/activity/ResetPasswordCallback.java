/*
 * After the server accepts a password reset, shows the activity's dialog. One second later it
 * hands the needReLogin flag to ResetPasswordRunnable, which closes the dialog and navigates.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.ResetPasswordResponseVo;

class ResetPasswordCallback extends HttpCallback<ResetPasswordResponseVo> {
      final ResetPasswordActivity activity;
      ResetPasswordCallback(ResetPasswordActivity activity, BaseActivity baseActivity) {
         super(baseActivity);
         this.activity = activity;
      }
      @Override
      public void onSuccess(ResetPasswordResponseVo data) {
         activity.dialog.show();
         String needReLogin = data.needReLogin;
         activity.handler.postDelayed(new ResetPasswordRunnable(this, needReLogin), 1000);
      }
   }
