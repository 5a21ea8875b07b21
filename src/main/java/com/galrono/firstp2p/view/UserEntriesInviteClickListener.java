/*
 * Opens the invite screen from the user entries view. It always tracks "userCenterInvite", then
 * starts InviteNewActivity for a logged-in user or goes to login otherwise.
 */
package com.galrono.firstp2p.view;

import android.content.Intent;
import android.view.View;

import com.galrono.firstp2p.activity.InviteNewActivity;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.UserInfoUtil;

class UserEntriesInviteClickListener extends DebouncedClickListener {

    final HomeCardGeneral.UserEntriesView view;

    UserEntriesInviteClickListener(HomeCardGeneral.UserEntriesView view) {
        this.view = view;
    }

    @Override
    public void onSafeClick(View v) {
        CommonUtil.trackEvent(view.activity, "userCenterInvite");
        // The login state is read at click time, so logging out later changes where the same
        // button leads.
        if (UserInfoUtil.isLogin()) {
            Intent intent = new Intent(view.activity, InviteNewActivity.class);
            view.activity.startActivity(intent);
        } else {
            // The redirect tag is passed to gotoLoginWithRedirect as the login source for the
            // invite flow.
            String from = "marks_invite_friend";
            CommonUtil.gotoLoginWithRedirect(view.activity, from);
        }
    }
}
