/*
 * Handles the login response for LoginActivity. On success it saves the user info and moves on to
 * the weak password check. On failure it decides from the error code and the current state of the
 * verify layout whether to show the image verification code.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.LoginVo;

/**
 * 登录网络回调
 */
class LoginCallback extends HttpCallback<LoginVo> {
    final LoginActivity activity;

    LoginCallback(LoginActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginVo result) {
        activity.getProgressHelper().dismiss();
        activity.loginVo = result;
        if(activity.loginVo !=null){
            UserInfoUtil.getUserinfo().save(result);
        }
        // checkWeakPassword runs even when result is null, and ValidatePwdCallback only proceeds
        // when loginVo is not null.
        activity.checkWeakPassword();
    }

    @Override
    public void onError(String code, String error) {
        activity.getProgressHelper().dismiss();
        // Code 30005 while the verify layout is hidden only reveals the verification code, without
        // a toast.
        if (activity.verifyLayout.getVisibility() == View.GONE && "30005".equals(code)) {
            // 显示图片验证码
            activity.showVerifyCode();
        } else {
            // In every other case the error is toasted, and the verification code is shown or
            // refreshed for code 30004 or when the verify layout is already visible.
            if ("30004".equals(code)) {
                activity.showVerifyCode();
            }
            if (activity.verifyLayout.getVisibility() == View.VISIBLE) {
                activity.showVerifyCode();
            }
            activity.showToast(error);
        }
    }
}
