/*
 * Handles the reply to setting an email for the first time. On success it shows a toast, refreshes
 * the cached user summary and closes the screen. Errors get only the base handling.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.network.HttpCallback;

/**
 * 设置邮箱
 */
class EmailSettingCallback extends HttpCallback<String> {

    final EmailSettingActivity activity;

    EmailSettingCallback(EmailSettingActivity context, BaseActivity activity) {
        super(activity);
        this.activity = context;
    }

    @Override
    public void onSuccess(String result) {
        activity.showIconToast(R.drawable.toastsucess, "设置成功");
        // The summary is refreshed before finishing, so later screens read the new email state.
        UserInfoUtil.getUserinfo().refreshSummary(activity.getActivity());
        activity.finish();
    }

    @Override
    public void onError(String code, String message) {
        super.onError(code, message);
    }
}
