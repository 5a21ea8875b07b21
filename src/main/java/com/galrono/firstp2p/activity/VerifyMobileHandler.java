/*
 * Updates the mobile verification screen after a send attempt posted by VerifyMobileSendCallback.
 * Message 1 shows the sent hint in the hint color and starts the resend timer. Any other value
 * shows the failure hint in red and makes the red resend text clickable. The formatted phone
 * number is refreshed on every message.
 */
package com.galrono.firstp2p.activity;

import android.os.Handler;
import android.os.Message;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;

class VerifyMobileHandler extends Handler {
    final VerifyMobileForResetPasswdActivity activity;

    VerifyMobileHandler(VerifyMobileForResetPasswdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        this.activity.tvPhoneNumber.setText(CommonUtil.insertAtPositions("+86" + this.activity.mobile, " ", new Integer[]{3, 3, 4, 4}));
        if (msg.what == 1) {
            this.activity.tvSendReport.setText(this.activity.getResources().getString(R.string.verification_code_has_been_send_hint));
            this.activity.tvSendReport.setTextColor(this.activity.getResources().getColor(R.color.hint_text_color));
            this.activity.resendTimer.start();
            // Returning here keeps the failure styling below from running after a successful send.
            return;
        }
        this.activity.tvSendReport.setText(this.activity.getResources().getString(R.string.verification_code_failed_to_send_hint));
        this.activity.tvSendReport.setTextColor(this.activity.getResources().getColor(R.color.ui_320_red1));
        this.activity.tvResend.setTextColor(this.activity.getBaseActivity().getResources().getColor(R.color.ui_320_red1));
        this.activity.tvResend.setText("重新发送");
        this.activity.tvResend.setClickable(true);
    }
}
