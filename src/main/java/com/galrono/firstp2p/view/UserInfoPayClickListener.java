/*
 * Handles the pay button on the user info view. A logged-in, authenticated user gets the
 * balanceFormatter shown. A logged-in user who is not authenticated goes to the verify step, and a
 * user who is not logged in goes to login.
 */
package com.galrono.firstp2p.view;

import android.view.View;

import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.util.AuthUtil;

class UserInfoPayClickListener extends DebouncedClickListener {

    final HomeCardGeneral.UserInfoView view;

    UserInfoPayClickListener(HomeCardGeneral.UserInfoView view) {
        this.view = view;
    }

    @Override
    public void onSafeClick(View v) {
        CommonUtil.trackEvent(view.activity, "payButton");
        // Login is checked before authentication, so a logged-out user never reaches the verify
        // step.
        if (UserInfoUtil.isLogin()) {
            if (AuthUtil.isAuthenticated()) {
                view.balanceFormatter.show();
            } else {
                String from = "maks_recharge";
                AuthUtil.gotoVerifyStep(view.activity, from);
            }
        } else {
            // The same "maks_recharge" tag is used for both the login and the verify redirects.
            String from = "maks_recharge";
            CommonUtil.gotoLoginWithRedirect(view.activity, from);
        }
    }
}
