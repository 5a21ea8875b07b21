/*
 * Opens the repayment calendar from the user entries view. It always tracks
 * "backToArticleCalendar", then starts RepayCalenderActivity for a logged-in user or goes to login
 * otherwise.
 */
package com.galrono.firstp2p.view;

import android.content.Intent;
import android.view.View;

import com.galrono.firstp2p.activity.RepayCalenderActivity;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.UserInfoUtil;

class UserEntriesRepayCalendarClickListener extends DebouncedClickListener {

    final HomeCardGeneral.UserEntriesView view;

    UserEntriesRepayCalendarClickListener(HomeCardGeneral.UserEntriesView view) {
        this.view = view;
    }

    @Override
    public void onSafeClick(View v) {
        CommonUtil.trackEvent(view.activity, "backToArticleCalendar");
        // Only the logged-in branch starts RepayCalenderActivity directly; no other check is made
        // before it opens.
        if (UserInfoUtil.isLogin()) {
            Intent intent = new Intent(view.activity, RepayCalenderActivity.class);
            view.activity.startActivity(intent);
        } else {
            // The redirect tag is passed to gotoLoginWithRedirect as the login source for the
            // calendar.
            String from = "marks_money_calender";
            CommonUtil.gotoLoginWithRedirect(view.activity, from);
        }
    }
}
