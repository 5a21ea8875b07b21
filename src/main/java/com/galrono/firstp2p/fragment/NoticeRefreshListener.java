/*
 * Reload action for the notice page's state view. Whatever result it receives, it reloads notices
 * from offset 0.
 */
package com.galrono.firstp2p.fragment;

import com.galrono.firstp2p.callback.ResultCallback;

class NoticeRefreshListener implements ResultCallback {
    final NoticeFragment fragment;

    NoticeRefreshListener(NoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int responseResult, Object... params) {
        fragment.loadNotices(true);
    }
}
