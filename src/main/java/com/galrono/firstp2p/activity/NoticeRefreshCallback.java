/*
 * Result callback that ignores its status code and parameters and reloads the notice list from
 * page 1 on every call.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;

class NoticeRefreshCallback implements ResultCallback {
            final P2PNoticeActivity activity;

            NoticeRefreshCallback(P2PNoticeActivity activity) {
                this.activity = activity;
            }

            @Override
            public void onResult(int statusCode, Object... params) {
                activity.loadNotices(1);
            }
        }
