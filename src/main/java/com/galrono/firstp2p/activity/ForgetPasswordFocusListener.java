/*
 * When the phone field gains focus while the number is not yet marked valid, the phone input check
 * runs again.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

/**
 * 输入框焦点监听
 */
class ForgetPasswordFocusListener implements View.OnFocusChangeListener {
    final ForgetPasswordActivity activity;

    ForgetPasswordFocusListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        if (hasFocus && (!activity.phoneValid)) {
            activity.onPhoneInput();
        }
    }
}
