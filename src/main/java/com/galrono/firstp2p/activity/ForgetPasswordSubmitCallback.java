/*
 * Handles the reply to the forgot-password submission. On success it moves to the reset screen
 * with the phone number and closes this one. On error it clears the image code and loads a new
 * image.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;

/**
 * 忘记密码提交事件回调
 */
class ForgetPasswordSubmitCallback extends HttpCallback<Object> {
    final ForgetPasswordActivity activity;

    ForgetPasswordSubmitCallback(ForgetPasswordActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        activity.getLoadingHelper().dismissLoading();
        Intent intent = new Intent();
        // The number is trimmed before it is passed on, so stray spaces do not reach the next
        // screen. The "from" extra marks the flow as "forget".
        intent.putExtra("mobile", activity.phoneEdit.getText().toString().trim());
        intent.putExtra("from", "forget");
        intent.setClass(activity.getActivity(), VerifyMobileForResetPasswdActivity.class);
        activity.getActivity().startActivity(intent);
        // This screen is finished after the next one starts, so the back button does not return to
        // it.
        activity.getActivity().finish();
    }

    @Override
    public void onError(String code, String message) {
        activity.getLoadingHelper().dismissLoading();
        super.onError(code, message);
        // The image code is cleared and a new image is loaded, since the old code cannot be used
        // again once it has been rejected.
        activity.verifyCodeEdit.setText("", TextView.BufferType.EDITABLE);
        activity.loadVerifyImage();
    }
}
