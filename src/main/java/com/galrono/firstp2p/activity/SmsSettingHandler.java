package com.galrono.firstp2p.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Reveals the SMS settings content only after every option switch has reported. For example, with
 * optionCount 3, counts 1 and 2 do nothing and count 3 shows the layout. msg.obj must be a
 * LinearLayout.
 */
class SmsSettingHandler extends Handler {
      final SmsSettingActivity activity;
      SmsSettingHandler(SmsSettingActivity activity) {
         super();
         this.activity = activity;
      }
      @Override
      public void handleMessage(Message msg) {
         if(msg.arg1 >= activity.optionCount) {
            ((LinearLayout)msg.obj).setVisibility(View.VISIBLE);
         }
      }
   }
