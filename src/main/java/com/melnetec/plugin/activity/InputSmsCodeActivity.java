/*
 * Collects a six-digit SMS code to finish a new-card payment. The get-code button asks the server
 * to text the gate's phone; the pay button builds an immediate-pay request from the gate model,
 * the code, a per-page sequence number and the gate's stored password, then opens the result page
 * with the server's answer. The gate model and receiver come from the intent and are passed to the
 * result page, and every request callback closes the progress dialog.
 */
package com.melnetec.plugin.activity;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melnetec.plugin.model.BaseModel;
import com.melnetec.plugin.model.PayGateModel;
import com.melnetec.plugin.model.PaySuccessModel;
import com.melnetec.plugin.net.ResultCallback;
import com.melnetec.plugin.utils.Constants;
import com.melnetec.plugin.utils.PasswdUtil;
import com.melnetec.plugin.utils.PayUtils;
import com.melnetec.plugin.utils.ResourceUtils;
import com.melnetec.plugin.verify.views.UcfToast;
import com.melnetec.plugin.views.UcfTitleView;

/**
 * 新卡支付的短信验证码页：输入发到预留手机的验证码后绑卡并充值，结果页告知结果。
 * extras：data 支付网关（已带卡号、银行与支付密码），key_receiver 回调。
 */
public class InputSmsCodeActivity extends BaseActivity {

	PayGateModel mPayGate;
	ResultReceiver mCallback;
	EditText mCodeEdit;
	/**
	 * Counts pay attempts on this page; it starts at 0 and is raised before each request, so the
	 * first request sends 1.
	 */
	int mPaySequence;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtils.getLayoutId(this, "up_input_sms_code_activity"));
		mPayGate = (PayGateModel) getIntent().getSerializableExtra("data");
		mCallback = getIntent().getParcelableExtra("key_receiver");

		UcfTitleView title = (UcfTitleView) findViewById(ResourceUtils.getViewId(this, "title"));
		title.setTitle(ResourceUtils.getString(this, "up_title_input_vali_info"));
		title.setLeftClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		// A null phone becomes empty so the prompt never shows the word null.
		String phone = mPayGate.mobileNo == null ? "" : mPayGate.mobileNo;
		// Only 11-character numbers are masked, e.g. 12345678901 becomes 123****8901; other
		// lengths are shown whole.
		if (phone.length() == 11) {
			phone = phone.substring(0, 3) + "****" + phone.substring(7);
		}
		((TextView) findViewById(ResourceUtils.getViewId(this, "phone_number"))).setText(
				ResourceUtils.getString(this, "up_input_phone_num") + phone + ResourceUtils.getString(this, "up_received_msg_code"));
		mCodeEdit = (EditText) findViewById(ResourceUtils.getViewId(this, "edit_code"));

		Button getCode = (Button) findViewById(ResourceUtils.getViewId(this, "button_get"));
		getCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The SMS request uses the gate's unmasked number; success and failure here only
				// close the spinner.
				post(Constants.getBaseUrl() + "/sms/sendSMS?merchantId=" + mPayGate.merchantId + "&mobileNo=" + mPayGate.mobileNo,
						true, new ResultCallback() {
							@Override
							public <T> void onModel(T model) {
								closeProgressDialog();
							}

							@Override
							public void onFailure(BaseModel baseModel) {
								closeProgressDialog();
							}
						}, BaseModel.class);
			}
		});

		findViewById(ResourceUtils.getViewId(this, "pay_btn")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pay();
			}
		});
	}

	final void pay() {
		String smsCode = mCodeEdit.getText().toString();
		// Exactly six characters are needed; anything else shows a toast, sends nothing and leaves
		// the sequence unchanged.
		if (smsCode.length() != 6) {
			UcfToast.makeText(this, ResourceUtils.getString(this, "up_validate_sms_code")).show();
			return;
		}
		// Raised before the URL is built, so a retry after a failure sends a new number, e.g. the
		// second attempt sends 2.
		mPaySequence++;
		String url = PasswdUtil.buildImmediatePayUrl(mPayGate, null, null, smsCode, mPaySequence, mPayGate.localPasswd);
		// Only a parsed reply opens the result page; a failure just closes the spinner and leaves
		// the user here to retry with the next sequence number.
		postIgnorStatus(url, true, new ResultCallback() {
			@Override
			public <T> void onModel(T model) {
				closeProgressDialog();
				PaySuccessModel result = (PaySuccessModel) model;
				// The cast relies on the reply being parsed as PaySuccessModel, as requested
				// below; the result page gets the gate's amount, ids and card plus the server's
				// message, status and limit fields.
				PayUtils.openPayResultPage(mPayGate.amount, mPayGate.payDoneTime, InputSmsCodeActivity.this,
						mPayGate.isOverPay, result.getRespMsg(), result.getStatus(), result.limitMsg,
						result.isOverLimit, result.balanceAmountLimit, result.sumAmountLimit,
						result.photoAuditStatus, mPayGate.merchantId, mPayGate.userId, mPayGate.accountNo, result, mCallback);
			}

			@Override
			public void onFailure(BaseModel baseModel) {
				closeProgressDialog();
			}
		}, PaySuccessModel.class, true);
	}
}
