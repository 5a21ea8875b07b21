/*
 * Handles the reply to an email change request. On success it shows a toast and refreshes the
 * cached user summary. It then sends event 1 for EmailWatchingActivity and finishes the change
 * screen. Errors get only the base HttpCallback handling.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.network.HttpCallback;

/**
 * 设置邮箱的网络返回
 */
class EmailChangeCallback extends HttpCallback<String> {

    final EmailChangeActivity activity;

    EmailChangeCallback(EmailChangeActivity context, BaseActivity activity) {
        super(activity);
        this.activity = context;
    }

    @Override
    public void onSuccess(String result) {
        activity.showIconToast(R.drawable.toastsucess, "设置成功");
        UserInfoUtil.getUserinfo().refreshSummary(activity.getActivity());
        // Event 1 is the type that EmailWatchingEventListener answers by finishing its activity,
        // so the earlier screen can close along with this one.
        CommonUtil.invokeCallBack(EmailWatchingActivity.class, 1);
        activity.finish();
    }

    @Override
    public void onError(String code, String message) {
        super.onError(code, message);
    }
}
