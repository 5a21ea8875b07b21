/*
 * Handles the weak password check that LoginCallback starts after login. If the account must set a
 * new password, it logs out and opens LoginActivateActivity for result with request code 996.
 * Otherwise it records the weak password flag in Constant.ISREQUEIRMODIFYPWD and either completes
 * the login or shows the progress indicator again. On error the login completes whenever loginVo
 * exists.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.MobileApplication;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.Constant;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.ValidatePwdVo;

class ValidatePwdCallback extends HttpCallback<ValidatePwdVo> {
    final LoginActivity activity;

    ValidatePwdCallback(LoginActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(ValidatePwdVo result) {
        // Nothing happens when loginVo is null, so the login neither completes nor shows an error.
        if (activity.loginVo != null) {
            if (activity.loginVo.getForce_new_password() == 1) {
                // 账号需要激活
                MobileApplication.myApplication.logout(activity.getBaseActivity(), false);
                Intent intent = new Intent(activity, LoginActivateActivity.class);
                intent.putExtra("token", activity.loginVo.getToken());
                activity.startActivityForResult(intent, 996);
            } else {
                // The flag is true only when risk_weak_pwd parses to 1.
                Constant.ISREQUEIRMODIFYPWD = CommonUtil.parseCleanInt(result.getRisk_weak_pwd()) == 1;
                // When a change is required and verifyPassword is false, the login is not
                // completed here and the progress indicator is shown again.
                if (Constant.ISREQUEIRMODIFYPWD && !activity.verifyPassword) {
                    activity.getProgressHelper().show();// 再次弹出进度条
                } else {
                    activity.onLoginSuccess(activity.loginVo);
                }
            }
        }
    }

    @Override
    public void onError(String code, String error) {
        if (activity.loginVo != null) {
            activity.onLoginSuccess(activity.loginVo);
        }
    }
}
