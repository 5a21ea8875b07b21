/*
 * Handles the server's check of old password, phone and captcha for a password change. Only when
 * all three reply fields match their expected confirmation strings does it go on to send the
 * verify code. A mismatch or an error loads a new captcha and clears the code field.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.VerifyPhoneVo;

class ModifyPasswordVerifyCallback extends HttpCallback<VerifyPhoneVo> {
    final ModifyPasswordActivity activity;

    @Override
    public void onError(String s, String s1)
    {
        activity.getProgressDialog().dismiss();
        super.onError(s, s1);
        activity.loadCaptcha();
        activity.verifyCodeEdit.setText("", android.widget.TextView.BufferType.EDITABLE);
    }

    @Override
    public void onSuccess(VerifyPhoneVo verifyPhoneVo)
    {
        // Exact string comparison: any other wording from the server counts as a failure, even for
        // a correct value.
        if(verifyPhoneVo.oldpwd.equals("旧密码正确") && verifyPhoneVo.phone.equals("手机号正确") && verifyPhoneVo.verify.equals("验证码正确"))
        {
            activity.sendVerifyCode();
            AppLog.logError("********全部正确");
        } else
        {
            activity.loadCaptcha();
            activity.verifyCodeEdit.setText("", android.widget.TextView.BufferType.EDITABLE);
            AppLog.logError("********错误");
        }

    }

    ModifyPasswordVerifyCallback(ModifyPasswordActivity activity, BaseActivity baseactivity)
    {
        super(baseactivity);
        this.activity = activity;
    }
}
