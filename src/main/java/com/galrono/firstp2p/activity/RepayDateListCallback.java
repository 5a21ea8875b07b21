/*
 * Builds the month drawer from the server's list of years and months, then loads the calendar for
 * the default month. Each year adds one header row (type 0) followed by one row per month (type 1)
 * that carries its parent year. Rows are appended to the activity's date list. The adapter is
 * created and attached only after the list is filled. An empty or failed response shows the empty
 * state.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.bean.RepayDateUIBean;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.RepayDateListVo;
import com.galrono.firstp2p.vo.RepayDateVo;

class RepayDateListCallback extends HttpCallback<RepayDateListVo> {
      final RepayCalenderActivity activity;
      RepayDateListCallback(RepayCalenderActivity activity, BaseActivity baseActivity) {
         super(baseActivity);
         this.activity = activity;
      }
      @Override
      public void onSuccess(RepayDateListVo data) {
         activity.getDialogHelper().dismissLoading();
         if(data != null && data.getList() != null && data.getList().size() > 0) {
            activity.selMonthText.setVisibility(View.VISIBLE);
            // Year and month are set before the loop because the repaid test below compares each
            // row against them.
            activity.year = CommonUtil.parseCleanInt(data.getDefault_year());
            activity.month = CommonUtil.parseCleanInt(data.getDefault_month());
            for(int i = 0;i < data.getList().size();i++) {
               RepayDateUIBean title = new RepayDateUIBean();
               title.setItemType(0);
               RepayDateVo tempVo = data.getList().get(i);
               title.setTitle(tempVo.getYear());
               activity.getDateList().add(title);
               for(int j = 0;j < tempVo.getMonth().size();j++) {
                  RepayDateUIBean value = new RepayDateUIBean();
                  value.setItemType(1);
                  value.setTitle(tempVo.getMonth().get(j));
                  value.setParentyear(tempVo.getYear());
                  // The default row is selected by string equality of year and month, while the
                  // repaid test compares parsed numbers.
                  if(data.getDefault_year().equals(tempVo.getYear()) && data.getDefault_month().equals(value.getTitle())) {
                     value.setSel(true);
                  }
                  // For example, with default year Y and month 5, month 3 of Y and month 12 of Y-1
                  // are repaid, while month 5 of Y and any month of Y+1 are not.
                  int parentYear = CommonUtil.parseCleanInt(value.getParentyear());
                  int monthNum = CommonUtil.parseCleanInt(value.getTitle());
                  // Months before the default month count as already repaid
                  if(parentYear > activity.year || monthNum >= activity.month && parentYear >= activity.year) {
                     value.setRepayed(false);
                  } else {
                     value.setRepayed(true);
                  }
                  activity.getDateList().add(value);
               }
            }
            // A new adapter is created on each successful response and bound to the list.
            activity.dateAdapter = activity.new RepayDateAdapter();
            activity.repayedMonthListView.setAdapter(activity.dateAdapter);
            // Loads the calendar for the default month just parsed.
            activity.loadCalendar(activity.year, activity.month);
         } else {
            activity.getLoadStateView().showEmpty();
         }
      }
      @Override
      public void onError(String code, String msg) {
         super.onError(code, msg);
         activity.getDialogHelper().dismissLoading();
         // Errors also show the empty state after the base error handling runs.
         activity.getLoadStateView().showEmpty();
      }
   }
