/*
 * Checks the SMS code result during password reset. Only when the message equals the fixed success
 * text does it move on, carrying mobile, from and the server's ticket. is_verify_idno then chooses
 * the ID card step or the reset page, and the verify screen finishes. Errors clear the code input.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.VerificationCodeResponseVo;

class VerifyCodeCallback extends HttpCallback<VerificationCodeResponseVo> {
    final VerifyMobileForResetPasswdActivity activity;

    VerifyCodeCallback(VerifyMobileForResetPasswdActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(VerificationCodeResponseVo vo) {
        this.activity.getDialogManager().dismissLoading();
        // Any other message leaves the user on this screen with only the loading dialog hidden.
        if (vo.msg.equals("验证码正确")) {
            Intent intent = new Intent();
            intent.putExtra("mobile", this.activity.mobile);
            intent.putExtra("from", this.activity.from);
            intent.putExtra("ticket", vo.ticket);
            if (vo.is_verify_idno) {
                intent.setClass(this.activity.getActivity(), VerifyIDCardForResetPasswdActivity.class);
            } else {
                intent.setClass(this.activity.getActivity(), ResetPasswordActivity.class);
            }
            this.activity.getActivity().startActivity(intent);
            this.activity.getActivity().finish();
        }
    }

    @Override
    public void onError(String rsp, String errMsg) {
        this.activity.getDialogManager().dismissLoading();
        super.onError(rsp, errMsg);
        // Empties the SMS code field after the base error handling has run.
        this.activity.etSmsCode.setText("", TextView.BufferType.EDITABLE);
    }
}
