/*
 * Watches text input on the forgot-password screen and acts only after each change. An
 * 11-character trimmed phone number runs the phone check. Any other length hides the image code
 * and marks the phone as invalid.
 */
package com.galrono.firstp2p.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.galrono.firstp2p.util.StringUtil;

/**
 * 验证码输入窗口监听
 */
class ForgetPasswordTextWatcher implements TextWatcher {
    final ForgetPasswordActivity activity;

    ForgetPasswordTextWatcher(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the length is tested here: 11 trimmed characters counts as a full phone number.
        if (activity.phoneEdit.getText().toString().trim().length() == 11) {

            activity.onPhoneInput();
            // Next is enabled only when the image code is also filled. It is not disabled here
            // when that code is empty.
            if (!StringUtil.isEmpty(activity.verifyCodeEdit.getText().toString().trim())) {
                activity.setNextEnabled(true);
            }
        } else {
            // A length other than 11 hides the code image, disables Next and clears phoneValid, so
            // that focus later runs the check again.
            activity.verifyImage.setVisibility(View.GONE);
            activity.setNextEnabled(false);
            activity.phoneValid = false;
        }
    }
}
