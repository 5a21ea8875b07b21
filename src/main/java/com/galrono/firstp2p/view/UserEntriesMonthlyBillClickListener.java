/*
 * Opens the monthly bill from the user entries view. It always tracks "event_billButton", then
 * starts MonthlyBillActivity for a logged-in user or goes to login otherwise.
 */
package com.galrono.firstp2p.view;

import android.content.Intent;
import android.view.View;

import com.galrono.firstp2p.activity.MonthlyBillActivity;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.UserInfoUtil;

class UserEntriesMonthlyBillClickListener extends DebouncedClickListener {

    final HomeCardGeneral.UserEntriesView view;

    UserEntriesMonthlyBillClickListener(HomeCardGeneral.UserEntriesView view) {
        this.view = view;
    }

    @Override
    public void onSafeClick(View v) {
        CommonUtil.trackEvent(view.activity, "event_billButton");
        // The login state is read at click time, so the same button leads to login or to the bill
        // depending on that state.
        if (UserInfoUtil.isLogin()) {
            Intent intent = new Intent(view.activity, MonthlyBillActivity.class);
            view.activity.startActivity(intent);
        } else {
            // The redirect tag is passed to gotoLoginWithRedirect as the login source for the
            // monthly bill.
            String from = "marks_monthly_bill";
            CommonUtil.gotoLoginWithRedirect(view.activity, from);
        }
    }
}
