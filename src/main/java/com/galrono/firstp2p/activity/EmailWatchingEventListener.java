/*
 * Closes EmailWatchingActivity when it receives event type 1; every other type is ignored.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;

/**
 * 邮箱设置成功之后的事件监听
 */
class EmailWatchingEventListener implements ResultCallback {
    final EmailWatchingActivity activity;

    EmailWatchingEventListener(EmailWatchingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int type, Object... params) {
        if (type == 1) {
            activity.finish();
        }
    }

}
