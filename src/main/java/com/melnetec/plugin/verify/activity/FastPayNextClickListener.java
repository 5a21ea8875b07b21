/*
 * Builds the pre-auth request for the fast-pay screen: it picks the account and bank from one of
 * three sources, records them on the activity as mAccountNo and mBankNo, and sends merchant, user,
 * account, bank and phone as query parameters through activity.post. The FastPayPreAuthCallback it
 * creates gets the same phone, and later reads mAccountNo from the activity to forward it.
 */
package com.melnetec.plugin.verify.activity;

import android.view.View;

import com.melnetec.plugin.verify.model.FastPayPreAuth;
import com.melnetec.plugin.verify.utils.VerifyConstants;

/**
 * "Next": checks the card number on the card-entry layout, then asks the server to send the
 * fast-pay SMS (pre-auth) for the card and the phone; the reply is handled by
 * FastPayPreAuthCallback.
 */
class FastPayNextClickListener implements View.OnClickListener {
    final FastPayVerifyActivity activity;

    FastPayNextClickListener(FastPayVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String phone = "";
        // A non-null mEditText marks the card-entry layout; on this path mBankNo is not assigned
        // and keeps whatever value the activity already holds.
        if (activity.mEditText != null) {
            // card-entry layout
            if (!activity.validateInput()) {
                return;
            }
            activity.mAccountNo = activity.mEditText.getData();
        } else if (activity.mFastPayModel.bankCards != null && activity.mFastPayModel.bankCards.size() != 0
                && activity.mFastPayModel.fastPayAccountNo == null) {
            // The first saved card is used only when no fastPayAccountNo is set; once that is set,
            // the last branch wins even if saved cards exist.
            activity.mAccountNo = activity.mFastPayModel.bankCards.get(0).getCardNo();
            activity.mBankNo = activity.mFastPayModel.bankCards.get(0).getBankCode();
        } else {
            activity.mAccountNo = activity.mFastPayModel.fastPayAccountNo;
            activity.mBankNo = activity.mFastPayModel.fastPayBankId;
        }
        if (activity.mPhoneText != null && activity.mPhoneText.getVisibility() == View.VISIBLE) {
            phone = activity.mPhoneText.getData();
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append(VerifyConstants.getCurrUrl()).append("/fastPay/preAuth").append("?");
        buffer.append("merchantId=").append(activity.mFastPayModel.merchantId);
        buffer.append("&userId=").append(activity.mFastPayModel.userId);
        buffer.append("&accountNo=").append(activity.mAccountNo);
        buffer.append("&bankId=").append(activity.mBankNo);
        buffer.append("&mobileNo=").append(phone);
        activity.post(buffer.toString(), true, new FastPayPreAuthCallback(this, phone), FastPayPreAuth.class);
    }
}
