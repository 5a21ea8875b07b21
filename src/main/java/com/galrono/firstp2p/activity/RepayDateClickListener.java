/*
 * Handles a tap on a row of the month drawer. Year header rows (item type 0) are ignored. A month
 * row (item type 1) becomes the only selected row, the drawer closes, the activity's year and
 * month are set from the row, and the calendar reload is scheduled.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

import com.galrono.firstp2p.bean.RepayDateUIBean;
import com.galrono.firstp2p.common.CommonUtil;

class RepayDateClickListener implements View.OnClickListener {
      final RepayCalenderActivity.RepayDateAdapter adapter;
      final RepayDateUIBean bean;
      RepayDateClickListener(RepayCalenderActivity.RepayDateAdapter adapter, RepayDateUIBean bean) {
         super();
         this.adapter = adapter;
         this.bean = bean;
      }
      @Override
      public void onClick(View v) {
         if(bean.getItemType() == 1) {
            adapter.activity.clearSelection();
            bean.setSel(true);
            adapter.activity.dateAdapter.notifyDataSetChanged();
            adapter.activity.toggleDrawer();
            adapter.activity.year = CommonUtil.parseCleanInt(bean.getParentyear());
            adapter.activity.month = CommonUtil.parseCleanInt(bean.getTitle());
            // RepayDateRefreshHandler reads year and month when its message arrives 300 ms later,
            // so it loads the values set just above.
            new RepayDateRefreshHandler(this).sendEmptyMessageDelayed(0, 300);
         }
      }
   }
