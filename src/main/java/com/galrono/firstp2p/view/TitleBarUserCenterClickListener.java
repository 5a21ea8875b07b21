/*
 * Handles the title bar's user center button. A logged-in user is sent to MyCenterActivity, and
 * anyone else goes to login with the "maks_mycenter" redirect tag. On every handled click, the
 * current time is also stored through ConfigPrefs.
 */
package com.galrono.firstp2p.view;

import android.content.Intent;
import android.view.View;

import com.galrono.firstp2p.ConfigPrefs;
import com.galrono.firstp2p.activity.MyCenterActivity;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.UserInfoUtil;

import java.util.Calendar;

class TitleBarUserCenterClickListener extends DebouncedClickListener {

    final HomeCardGeneral.TitleBarView view;

    TitleBarUserCenterClickListener(HomeCardGeneral.TitleBarView view) {
        this.view = view;
    }

    @Override
    public void onSafeClick(View v) {

        CommonUtil.trackEvent(view.activity, "userCenter");
        // The login check decides between the two screens; tracking has already happened either
        // way.
        if (UserInfoUtil.isLogin()) {
            Intent intent = new Intent(view.activity, MyCenterActivity.class);
            view.activity.startActivity(intent);
        } else {
            String from = "maks_mycenter";
            CommonUtil.gotoLoginWithRedirect(view.activity, from);
        }
        // Runs after both branches, storing the click time in epoch milliseconds as the rookie
        // progress time even when the user was sent to login.
        ConfigPrefs.getInstance()
                .setRookieProgressTime(Calendar.getInstance()
                        .getTimeInMillis());
    }
}
