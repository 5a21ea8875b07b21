/*
 * Handles the server's check of the phone number and image code. When both come back correct it
 * sends the SMS code. Otherwise, and on error, it loads a new image and clears the code field.
 */
package com.galrono.firstp2p.activity;

import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.VerifyPhoneVo;

/**
 * 忘记密码，验证码回调
 */
class ForgetPasswordVerifyCallback extends HttpCallback<VerifyPhoneVo> {
    final ForgetPasswordActivity activity;

    ForgetPasswordVerifyCallback(ForgetPasswordActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(VerifyPhoneVo verifyPhoneVo) {

        // The check passes only when both fields equal the exact server text for "phone correct"
        // and "code correct". Any other text counts as a failure.
        if (verifyPhoneVo.phone.equals("手机号正确") && verifyPhoneVo.verify.equals("验证码正确")) {
            activity.sendVerifyCode();

            AppLog.logError("********全部正确");
        } else {
            // A new image is loaded and the field is cleared, because a code that failed is not
            // accepted again.
            activity.loadVerifyImage();
            activity.verifyCodeEdit.setText("", TextView.BufferType.EDITABLE);
            AppLog.logError("********错误");
        }
    }

    @Override
    public void onError(String code, String message) {
        // The error path hides the loading indicator before the base handling runs.
        activity.getLoadingHelper().dismissLoading();
        super.onError(code, message);
        activity.loadVerifyImage();
        activity.verifyCodeEdit.setText("", TextView.BufferType.EDITABLE);
    }
}
