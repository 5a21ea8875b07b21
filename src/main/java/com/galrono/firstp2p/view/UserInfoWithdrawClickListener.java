/*
 * Handles the withdraw button on the user info view. It always tracks "withdrawMoneyButton". After
 * that, WithdrawalsActivity opens only for a user who is both logged in and authenticated. A
 * logged-in user without authentication is sent to the verify step, and anyone not logged in is
 * sent to login.
 */
package com.galrono.firstp2p.view;

import android.content.Intent;
import android.view.View;

import com.galrono.firstp2p.activity.WithdrawalsActivity;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.util.AuthUtil;

class UserInfoWithdrawClickListener extends DebouncedClickListener {

    final HomeCardGeneral.UserInfoView view;

    UserInfoWithdrawClickListener(HomeCardGeneral.UserInfoView view) {
        this.view = view;
    }

    @Override
    public void onSafeClick(View v) {
        CommonUtil.trackEvent(view.activity, "withdrawMoneyButton");

        // The checks are nested, so authentication is read only after login succeeds.
        if (UserInfoUtil.isLogin()) {
            if (AuthUtil.isAuthenticated()) {
                Intent intent = new Intent(view.activity,
                        WithdrawalsActivity.class);

                view.activity.startActivity(intent);
            } else {
                // The same tag is used here as in the login branch, so both redirects share one
                // source value.
                String from = "maks_withdrawals";
                AuthUtil.gotoVerifyStep(view.activity, from);
            }
        } else {
            // A logged-out user goes to login first; authentication is not checked on this path.
            String from = "maks_withdrawals";
            CommonUtil.gotoLoginWithRedirect(view.activity, from);
        }
    }
}
