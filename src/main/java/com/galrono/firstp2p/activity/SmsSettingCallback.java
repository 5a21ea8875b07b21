/*
 * Fills the SMS settings screen once its configuration arrives. The option list gets a fresh
 * adapter built from static_conf, and then the activity renders the current choices. The loading
 * dialog is closed on both paths.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.adapter.SmsSettingAdapter;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.SmsSettingVo;

class SmsSettingCallback extends HttpCallback<SmsSettingVo> {
      final SmsSettingActivity activity;
      SmsSettingCallback(SmsSettingActivity activity, BaseActivity baseActivity) {
         super(baseActivity);
         this.activity = activity;
      }
      @Override
      public void onSuccess(SmsSettingVo arg) {
         activity.getDialogHelper().dismissLoading();
         if(arg != null) {
            activity.optionAdapter = new SmsSettingAdapter(activity.getContext(), arg.getStatic_conf());
            activity.optionListView.setAdapter(activity.optionAdapter);
            activity.renderOptions(arg);
            // 33 is View.FOCUS_UP, so the scroll view jumps back to the top after the list is
            // filled.
            activity.scrollView.fullScroll(33);
         }
      }
      @Override
      public void onError(String code, String msg) {
         super.onError(code, msg);
         activity.getDialogHelper().dismissLoading();
      }
   }
