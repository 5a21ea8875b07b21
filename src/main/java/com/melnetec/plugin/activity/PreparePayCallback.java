/*
 * Receives the preparePay reply for PayNextClickListener and reaches PayActivity through it. On
 * success it copies the reply fields into mPayGate, then launches InputSmsCodeActivity with
 * mPayGate as "data" and mCallback as "key_receiver". On failure it only restores the UI.
 */
package com.melnetec.plugin.activity;

import android.content.Intent;

import com.melnetec.plugin.net.ResultCallback;
import com.melnetec.plugin.model.BaseModel;
import com.melnetec.plugin.model.PrePay;

/**
 * Result of preparePay. Either way it re-enables Next and closes the progress dialog.
 */
class PreparePayCallback extends ResultCallback {
	final PayNextClickListener listener;

	PreparePayCallback(PayNextClickListener listener) {
		this.listener = listener;
	}

	public <T> void onModel(T t) {
		// The unlock and the dialog close come first, so they have already run if a later line
		// throws.
		this.listener.activity.setNextBtnClickable(true);
		this.listener.activity.closeProgressDialog();
		// The cast relies on the reply having been parsed into PrePay, the class passed along with
		// the request.
		PrePay payResult = (PrePay) t;
		// isOverPay and payDoneTime from the server replace the earlier values on the shared
		// mPayGate object.
		this.listener.activity.mPayGate.isOverPay = payResult.isOverPay;
		this.listener.activity.mPayGate.payDoneTime = payResult.payDoneTime;
		// This is overwritten by the server's bankName a few lines below.
		this.listener.activity.mPayGate.localBankName = this.listener.activity.mSelectBankName;
		// The intent holds a reference to mPayGate. The accountNo and bank fields below are set
		// after putExtra but before startActivity, so they are still included.
		Intent intent = new Intent(
				this.listener.activity, InputSmsCodeActivity.class);
		intent.putExtra(
				"data",
				this.listener.activity.mPayGate);

		// accountNo takes the card number as the field holds it now, not as it was at submit time.
		this.listener.activity.mPayGate.accountNo = this.listener.activity.mEditText
				.getData();
		this.listener.activity.mPayGate.localBankCode = payResult.bankId;
		this.listener.activity.mPayGate.localBankName = payResult.bankName;
		intent.putExtra(
				"key_receiver",
				this.listener.activity.mCallback);
		this.listener.activity.startActivity(intent);
	}

	public void onFailure(BaseModel baseResult) {
		this.listener.activity.setNextBtnClickable(true);
		this.listener.activity.closeProgressDialog();
	}
}
