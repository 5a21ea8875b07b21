package com.melnetec.plugin.activity;

import android.view.View;

import com.melnetec.plugin.model.PrePay;
import com.melnetec.plugin.utils.Constants;

/**
 * Next button handler. It validates the input, blocks double submits, then posts preparePay.
 */
class PayActivity$7 implements View.OnClickListener {
	final PayActivity this$0;

	PayActivity$7(PayActivity payactivity) {
		this.this$0 = payactivity;
	}

	public void onClick(View v) {
		if (!this.this$0.validateInput()) {
			return;
		}
		if (this.this$0.mPayGate == null)
			return;
		// Clickability acts as a lock against repeat submits; the callback releases it on both
		// success and failure.
		if (this.this$0.getNextBtnClickable()) {
			this.this$0.setNextBtnClickable(false);
		} else {
			return;
		}
		StringBuffer buffer = new StringBuffer();
		buffer.append(Constants.getBaseUrl()).append("/pay/preparePay");
		buffer.append("?merchantId=").append(this.this$0.mPayGate.merchantId);
		buffer.append("&mobileNo=").append(this.this$0.mPayGate.mobileNo);
		// The account type and SMS flag are fixed at 1 for every request.
		buffer.append("&accountType=").append("1");
		buffer.append("&accountNo=").append(this.this$0.mEditText.getData());
		buffer.append("&amount=").append(this.this$0.mPayGate.amount);
		buffer.append("&isSendSms=").append("1");

		this.this$0.post(buffer.toString(), true, new PayActivity$7$1(this), PrePay.class);
	}
}
