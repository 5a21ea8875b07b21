/*
 * Handles the account activation request. On success it returns RESULT_OK to the caller and closes
 * the activity. On failure it shows the server message and keeps the screen open.
 */
package com.galrono.firstp2p.activity;

import android.app.Activity;
import android.widget.Toast;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.LoginActivateVo;

class LoginActivateCallback extends HttpCallback<LoginActivateVo> {
    final LoginActivateActivity activity;

    LoginActivateCallback(LoginActivateActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginActivateVo result) {
        activity.getProgressHelper().dismiss();
        // ValidatePwdCallback starts this activity for result with request code 996, so RESULT_OK
        // is what the login screen receives back.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onError(String code, String error) {
        // super.onError is not called here, so the base callback's error handling is skipped and
        // only a non-empty message is toasted.
        if (!StringUtil.isEmpty(error)) {
            Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
        }
        activity.getProgressHelper().dismiss();
    }
}
