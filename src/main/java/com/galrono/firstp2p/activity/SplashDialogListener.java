package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.bean.GeneralDialogRespBean;
import com.galrono.firstp2p.util.DialogManager;

/**
 * Handles the splash configuration-failure dialog. Confirm dismisses it and closes the splash
 * screen. Cancel does nothing, and the dialog is built as not cancelable.
 */
class SplashDialogListener implements DialogManager.DialogCallback {
      final SplashEventListener parent;
      SplashDialogListener(SplashEventListener parent) {
         super();
         this.parent = parent;
      }
      @Override
      public void onConfirm(GeneralDialogRespBean arg) {
         arg.getDialog().dismiss();
         parent.activity.finish();
      }
      @Override
      public void onCancel(GeneralDialogRespBean arg) {
      }
   }
