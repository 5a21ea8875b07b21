package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;

/**
 * Closes the SMS settings screen once the save request succeeds. On error, the base handling runs
 * and the screen stays open.
 */
class SmsSettingFinishCallback extends HttpCallback<Object> {
      final SmsSettingActivity activity;
      SmsSettingFinishCallback(SmsSettingActivity activity, BaseActivity baseActivity) {
         super(baseActivity);
         this.activity = activity;
      }
      @Override
      public void onSuccess(Object arg) {
         activity.getDialogHelper().dismissLoading();
         activity.finish();
      }
      @Override
      public void onError(String code, String msg) {
         super.onError(code, msg);
         activity.getDialogHelper().dismissLoading();
      }
   }
