/*
 * Opens the detail screen for a tapped calendar day. It passes the activity's current year and
 * month and the entry's day, all as strings.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

import com.galrono.firstp2p.vo.RepayCalenderVo;

class RepayCalenderDayClickListener implements View.OnClickListener {
      final RepayCalenderActivity.RepayEntryAdapter adapter;
      final RepayCalenderVo.DataEntity entity;
      RepayCalenderDayClickListener(RepayCalenderActivity.RepayEntryAdapter adapter, RepayCalenderVo.DataEntity entity) {
         super();
         this.adapter = adapter;
         this.entity = entity;
      }
      @Override
      public void onClick(View v) {
         // Year and month are read at click time, so a tap after switching months uses the newly
         // chosen month.
         adapter.activity.startActivity(RepayCalenderDetailActivity.newIntent(adapter.activity.getActivity(), adapter.activity.year + "", adapter.activity.month + "", entity.getDay() + ""));
      }
   }
