/*
 * Reload action for the push message page's state view. Whatever result it receives, it reloads
 * from page 1.
 */
package com.galrono.firstp2p.fragment;

import com.galrono.firstp2p.callback.ResultCallback;

class PushRefreshListener implements ResultCallback {
    final PushMessageFragment fragment;

    PushRefreshListener(PushMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int responseResult, Object... params) {
        fragment.loadMessages(true);
    }
}
