/*
 * Initializes one SMS option switch and reports progress to the screen's handler. It raises the
 * shared pendingCount and sends that count with contentLayout, which SmsSettingHandler reveals
 * once every option is done.
 */
package com.galrono.firstp2p.activity;

import android.os.Message;

import com.galrono.firstp2p.view.SlideSwitch;

class SmsSettingCountdownRunnable implements Runnable {
      final SmsSettingActivity activity;
      final SlideSwitch optionSwitch;
      SmsSettingCountdownRunnable(SmsSettingActivity activity, SlideSwitch optionSwitch) {
         super();
         this.activity = activity;
         this.optionSwitch = optionSwitch;
      }
      @Override
      public void run() {
         optionSwitch.init(activity.getContext());
         activity.pendingCount++;
         Message msg = activity.handler.obtainMessage();
         msg.arg1 = activity.pendingCount;
         msg.obj = activity.contentLayout;
         activity.handler.sendMessage(msg);
      }
   }
