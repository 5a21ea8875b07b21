/*
 * Checks an SMS code during pay-password recovery. The code, phone and card number from the intent
 * are sent to the check endpoint with the gate's merchant and user ids; on success the password
 * page opens for a result without asking for the old password. When that page returns RESULT_OK
 * this page also sets RESULT_OK and closes, so the caller sees success only after a new password
 * is set.
 */
package com.melnetec.plugin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melnetec.plugin.model.BaseModel;
import com.melnetec.plugin.model.PayGateModel;
import com.melnetec.plugin.net.ResultCallback;
import com.melnetec.plugin.utils.Constants;
import com.melnetec.plugin.utils.ResourceUtils;
import com.melnetec.plugin.verify.views.UcfToast;
import com.melnetec.plugin.views.UcfTitleView;

/**
 * 找回支付密码的短信验证码页：验证码通过后设置新的支付密码，设置成功时以 RESULT_OK 返回。
 * extras：data 支付网关，key_receiver 回调，key_mobile_no 收短信的手机，key_card_num 验证的卡号。
 */
public class PostCodeActivity extends BaseActivity {

	/**
	 * Request code that onActivityResult matches to recognize the password page's answer.
	 */
	private static final int REQ_SET_PASSWD = 1;

	PayGateModel mPayGate;
	ResultReceiver mCallback;
	String mMobileNo;
	String mCardNo;
	EditText mCodeEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtils.getLayoutId(this, "up_post_code_activity"));
		Intent intent = getIntent();
		mPayGate = (PayGateModel) intent.getSerializableExtra("data");
		mCallback = intent.getParcelableExtra("key_receiver");
		// Phone and card come from extras, not from the gate model; a missing phone shows as empty
		// text but StringBuffer appends it to the URL as "null".
		mMobileNo = intent.getStringExtra("key_mobile_no");
		mCardNo = intent.getStringExtra("key_card_num");

		UcfTitleView title = (UcfTitleView) findViewById(ResourceUtils.getViewId(this, "title"));
		title.setTitle(ResourceUtils.getString(this, "up_title_input_vali_info"));
		title.setLeftClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back just finishes with no result set, so the caller gets RESULT_CANCELED.
				finish();
			}
		});
		((TextView) findViewById(ResourceUtils.getViewId(this, "phone_number"))).setText(
				ResourceUtils.getString(this, "up_input_phone_num") + (mMobileNo == null ? "" : mMobileNo)
						+ ResourceUtils.getString(this, "up_received_msg_code"));
		mCodeEdit = (EditText) findViewById(ResourceUtils.getViewId(this, "edit_code"));
		findViewById(ResourceUtils.getViewId(this, "next")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkCode();
			}
		});
	}

	final void checkCode() {
		String smsCode = mCodeEdit.getText().toString();
		// Exactly six characters are needed; otherwise a toast is shown and no request is sent.
		if (smsCode.length() != 6) {
			UcfToast.makeText(this, ResourceUtils.getString(this, "up_validate_sms_code")).show();
			return;
		}
		// Values are appended as they are, with no URL encoding.
		StringBuffer url = new StringBuffer();
		url.append(Constants.getBaseUrl()).append("/sms/checkSMS").append("?");
		url.append("merchantId=").append(mPayGate.merchantId);
		url.append("&userId=").append(mPayGate.userId);
		url.append("&mobileNo=").append(mMobileNo);
		url.append("&accountNo=").append(mCardNo);
		url.append("&smsCode=").append(smsCode);
		post(url.toString(), true, new ResultCallback() {
			@Override
			public <T> void onModel(T model) {
				closeProgressDialog();
				Intent intent = new Intent(PostCodeActivity.this, InputPasswdActivity.class);
				// need_old_pw false tells the password page not to ask for the old password.
				intent.putExtra("need_old_pw", false);
				intent.putExtra("data", mPayGate);
				intent.putExtra("key_receiver", mCallback);
				// Started for a result so the outcome returns to onActivityResult under
				// REQ_SET_PASSWD.
				startActivityForResult(intent, REQ_SET_PASSWD);
			}

			@Override
			public void onFailure(BaseModel baseModel) {
				closeProgressDialog();
			}
		}, BaseModel.class);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result, such as the user backing out of the password page, keeps this page
		// open so the code can be entered again.
		if (requestCode == REQ_SET_PASSWD && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}
}
