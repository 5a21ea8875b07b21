/*
 * Loads the calendar for the year and month the activity holds when any message is dispatched. The
 * base dispatch runs first.
 */
package com.galrono.firstp2p.activity;

import android.os.Handler;
import android.os.Message;

class RepayDateRefreshHandler extends Handler {
         final RepayDateClickListener click;
         RepayDateRefreshHandler(RepayDateClickListener click) {
            super();
            this.click = click;
         }
         @Override
         public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            this.click.adapter.activity.loadCalendar(this.click.adapter.activity.year, this.click.adapter.activity.month);
         }
      }
