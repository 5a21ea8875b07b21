/*
 * Toggles whether money amounts are hidden, saves the new setting, broadcasts the change and
 * refreshes the amounts on this view.
 */
package com.galrono.firstp2p.view;

import android.content.Intent;
import android.view.View;

import com.galrono.firstp2p.common.UserInfoUtil;

class UserInfoHideMoneyClickListener implements View.OnClickListener {

    final HomeCardGeneral.UserInfoView view;

    UserInfoHideMoneyClickListener(HomeCardGeneral.UserInfoView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The stored flag is flipped, so two clicks return it to where it started.
        boolean isHiden = !UserInfoUtil.getUserinfo().isHidenMoney();
        UserInfoUtil.getUserinfo().saveIsHidenMoney(isHiden);
        // The broadcast reaches any receivers registered for this action, while this view is
        // refreshed directly on the next line.
        view.activity.sendBroadcast(new Intent(
                "com.galrono.firstp2p.hiddemmoney"));
        view.refreshAmounts();
    }
}
