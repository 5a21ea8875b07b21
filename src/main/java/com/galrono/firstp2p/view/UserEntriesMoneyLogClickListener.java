/*
 * Opens the money log from the user entries view. It always tracks "fundRecords", then starts
 * MoneyLogActivity for a logged-in user or goes to login otherwise.
 */
package com.galrono.firstp2p.view;

import android.content.Intent;
import android.view.View;

import com.galrono.firstp2p.activity.MoneyLogActivity;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.UserInfoUtil;

class UserEntriesMoneyLogClickListener extends DebouncedClickListener {

    final HomeCardGeneral.UserEntriesView view;

    UserEntriesMoneyLogClickListener(HomeCardGeneral.UserEntriesView view) {
        this.view = view;
    }

    @Override
    public void onSafeClick(View v) {
        CommonUtil.trackEvent(view.activity, "fundRecords");
        // Only the logged-in branch starts MoneyLogActivity directly; no other check is made
        // before it opens.
        if (UserInfoUtil.isLogin()) {
            Intent intent = new Intent(view.activity, MoneyLogActivity.class);
            view.activity.startActivity(intent);
        } else {
            // The redirect tag is passed to gotoLoginWithRedirect as the login source for the
            // money log.
            String from = "marks_money_records";
            CommonUtil.gotoLoginWithRedirect(view.activity, from);
        }
    }
}
