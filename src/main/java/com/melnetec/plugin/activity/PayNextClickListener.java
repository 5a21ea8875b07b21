/*
 * Gathers merchantId, mobileNo and amount from mPayGate, plus the card number typed into
 * mEditText, into one preparePay URL. PreparePayCallback keeps a reference back to this listener
 * and reaches the activity through it when the reply arrives.
 */
package com.melnetec.plugin.activity;

import android.view.View;

import com.melnetec.plugin.model.PrePay;
import com.melnetec.plugin.utils.Constants;

/**
 * Next button handler. It validates the input, blocks double submits, then posts preparePay.
 */
class PayNextClickListener implements View.OnClickListener {
	final PayActivity activity;

	PayNextClickListener(PayActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (!this.activity.validateInput()) {
			return;
		}
		// This return comes after validation but before the lock, so Next stays clickable when no
		// gate data is loaded.
		if (this.activity.mPayGate == null)
			return;
		// Clickability acts as a lock against repeat submits; the callback releases it on both
		// success and failure.
		if (this.activity.getNextBtnClickable()) {
			this.activity.setNextBtnClickable(false);
		} else {
			return;
		}
		// Values are appended as stored, without URL encoding. For example, merchantId M1,
		// mobileNo 138 and amount 10 give
		// preparePay?merchantId=M1&mobileNo=138&accountType=1&accountNo=<card>&amount=10&isSendSms=1.
		StringBuffer buffer = new StringBuffer();
		buffer.append(Constants.getBaseUrl()).append("/pay/preparePay");
		buffer.append("?merchantId=").append(this.activity.mPayGate.merchantId);
		buffer.append("&mobileNo=").append(this.activity.mPayGate.mobileNo);
		// The account type and SMS flag are fixed at 1 for every request.
		buffer.append("&accountType=").append("1");
		buffer.append("&accountNo=").append(this.activity.mEditText.getData());
		buffer.append("&amount=").append(this.activity.mPayGate.amount);
		buffer.append("&isSendSms=").append("1");

		// The whole query travels in the URL, and the reply is parsed into the PrePay class passed
		// here.
		this.activity.post(buffer.toString(), true, new PreparePayCallback(this), PrePay.class);
	}
}
