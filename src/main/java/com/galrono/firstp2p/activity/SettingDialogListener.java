/*
 * Handles the logout confirmation dialog in settings. Confirm dismisses the dialog, brings the
 * main tab screen forward with CLEAR_TOP, and then logs out with the flag false. Cancel only
 * dismisses.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;

import com.galrono.firstp2p.MobileApplication;
import com.galrono.firstp2p.bean.GeneralDialogRespBean;
import com.galrono.firstp2p.util.DialogManager;

class SettingDialogListener implements DialogManager.DialogCallback {
      final SettingActivity activity;
      SettingDialogListener(SettingActivity activity) {
         super();
         this.activity = activity;
      }
      @Override
      public void onConfirm(GeneralDialogRespBean arg) {
         arg.getDialog().dismiss();
         Intent intent = new Intent(activity.getActivity(), TabNewMainActivity.class);
         intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         activity.getActivity().startActivity(intent);
         // The main screen is started before logout is requested.
         MobileApplication.myApplication.logout(activity.getActivity(), false);
      }
      @Override
      public void onCancel(GeneralDialogRespBean arg) {
         arg.getDialog().dismiss();
      }
   }
