/*
 * Handles the title bar's message button. It always tracks "messageCenterButton", then opens the
 * push message center for a logged-in user. Otherwise it goes to login with a redirect tag.
 */
package com.galrono.firstp2p.view;

import android.content.Intent;
import android.view.View;

import com.galrono.firstp2p.activity.PushMessageNewCenterActivity;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.UserInfoUtil;

class TitleBarMessageClickListener extends DebouncedClickListener {

    final HomeCardGeneral.TitleBarView view;

    TitleBarMessageClickListener(HomeCardGeneral.TitleBarView view) {
        this.view = view;
    }

    @Override
    public void onSafeClick(View v) {
        CommonUtil.trackEvent(view.activity, "messageCenterButton");
        if (UserInfoUtil.isLogin()) {
            // The message center intent is built with 0 as its second argument.
            Intent intent = PushMessageNewCenterActivity.newIntent(
                    view.activity, 0);
            view.activity.startActivity(intent);
        } else {
            // This tag is passed to gotoLoginWithRedirect as the login source.
            String from = "marks_message_center";
            CommonUtil.gotoLoginWithRedirect(view.activity, from);
        }
    }

}
