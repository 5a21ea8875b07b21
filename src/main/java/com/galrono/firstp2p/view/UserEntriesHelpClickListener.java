/*
 * Opens the help center from the user entries view after tracking "helpCenterButton".
 */
package com.galrono.firstp2p.view;

import android.view.View;

import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.common.CommonUtil;

class UserEntriesHelpClickListener extends DebouncedClickListener {

    final HomeCardGeneral.UserEntriesView view;

    UserEntriesHelpClickListener(HomeCardGeneral.UserEntriesView view) {
        this.view = view;
    }

    @Override
    public void onSafeClick(View v) {
        CommonUtil.trackEvent(view.activity, "helpCenterButton");
        // A null ResultCallback is passed, so nothing is called back when the help center
        // finishes.
        view.activity.openHelpCenter((ResultCallback) null);
    }
}
