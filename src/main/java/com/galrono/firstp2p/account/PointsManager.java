package com.galrono.firstp2p.account;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.common.UserInfoUtil;

/**
 * Keeps the logged-in user's account figures on the home screen current: each refresh asks the
 * server for the summary again and saves it.
 */
public class PointsManager {
    private final BaseActivity activity;

    public PointsManager(BaseActivity activity) {
        this.activity = activity;
    }

    public void refresh() {
        // Logged-out users have no summary to fetch, so refresh does nothing for them.
        if (UserInfoUtil.isLogin()) {
            UserInfoUtil.getUserinfo().refreshSummary(activity);
        }
    }
}
