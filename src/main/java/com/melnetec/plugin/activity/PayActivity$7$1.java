package com.melnetec.plugin.activity;

import android.content.Intent;

import com.melnetec.plugin.net.ResultCallback;
import com.melnetec.plugin.model.BaseModel;
import com.melnetec.plugin.model.PrePay;

/**
 * Result of preparePay. Either way it re-enables Next and closes the progress dialog.
 */
class PayActivity$7$1 extends ResultCallback {
	final PayActivity$7 this$1;

	PayActivity$7$1(PayActivity$7 payactivity$7) {
		this.this$1 = payactivity$7;
	}

	public <T> void onModel(T t) {
		this.this$1.this$0.setNextBtnClickable(true);
		this.this$1.this$0.closeProgressDialog();
		PrePay payResult = (PrePay) t;
		this.this$1.this$0.mPayGate.isOverPay = payResult.isOverPay;
		this.this$1.this$0.mPayGate.payDoneTime = payResult.payDoneTime;
		// This is overwritten by the server's bankName a few lines below.
		this.this$1.this$0.mPayGate.localBankName = this.this$1.this$0.mSelectBankName;
		// The intent holds a reference to mPayGate. The accountNo and bank fields below are set
		// after putExtra but before startActivity, so they are still included.
		Intent intent = new Intent(
				this.this$1.this$0, InputSmsCodeActivity.class);
		intent.putExtra(
				"data",
				this.this$1.this$0.mPayGate);

		this.this$1.this$0.mPayGate.accountNo = this.this$1.this$0.mEditText
				.getData();
		this.this$1.this$0.mPayGate.localBankCode = payResult.bankId;
		this.this$1.this$0.mPayGate.localBankName = payResult.bankName;
		intent.putExtra(
				"key_receiver",
				this.this$1.this$0.mCallback);
		this.this$1.this$0.startActivity(intent);
	}

	public void onFailure(BaseModel baseResult) {
		this.this$1.this$0.setNextBtnClickable(true);
		this.this$1.this$0.closeProgressDialog();
	}
}
