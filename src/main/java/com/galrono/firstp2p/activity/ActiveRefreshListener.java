/*
 * Result callback that reloads ActiveActivity from page 1 on any result, ignoring the code and
 * data.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;

class ActiveRefreshListener implements ResultCallback {

    final ActiveActivity activity;

    ActiveRefreshListener(ActiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object... data) {
        activity.loadPage(1);
    }
}
