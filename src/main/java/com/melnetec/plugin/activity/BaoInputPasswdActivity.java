/*
 * Collects a six-digit payment password on a custom on-screen keyboard, checks it with the server
 * and, if it is accepted, submits either a fund subscription or a redemption. onCreate reads the
 * amount, direction, gateway data and result receiver from the launching Intent, and the password
 * listener starts the check once six digits are present. A failed check clears the field and shows
 * a retry, forgot-password or give-up dialog. A successful check calls doTransaction, which builds
 * the request URL from mPayGate and ends the activity once the response arrives.
 */
package com.melnetec.plugin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;

import com.melnetec.plugin.model.BaseModel;
import com.melnetec.plugin.model.PayGateModel;
import com.melnetec.plugin.model.VerifyPayWd;
import com.melnetec.plugin.model.WXBRedeem;
import com.melnetec.plugin.model.WXBSubscribe;
import com.melnetec.plugin.net.ResultCallback;
import com.melnetec.plugin.utils.Constants;
import com.melnetec.plugin.utils.PasswdUtil;
import com.melnetec.plugin.utils.PayUtils;
import com.melnetec.plugin.utils.ResourceUtils;
import com.melnetec.plugin.views.MyKeyboardWindow;
import com.melnetec.plugin.views.OnPasswdInputListener;
import com.melnetec.plugin.views.SixPasswdFullScreenEditText;

/**
 * 输入密码
 *
 */

public class BaoInputPasswdActivity extends BaseActivity implements OnClickListener {

	/**
	 * Amount as entered, in yuan, taken from the "amount" extra; doTransaction converts it to fen
	 * before sending.
	 */
	private String mAmount;

	SixPasswdFullScreenEditText mPassWd;

	/**
	 * Gateway data from the "data" extra that supplies merchantId, userId, contractId, fundCode
	 * and bank cards for every request; it is also forwarded to the next activity.
	 */
	PayGateModel mPayGate;

	private MyKeyboardWindow mKeyboard;

	/**
	 * Cleared once six digits are entered so that onClick ignores taps while the check is in
	 * progress; it is set back to true when the text changes to any other length.
	 */
	boolean mAllowUIOpt = true;

	/**
	 * Chooses the request doTransaction sends: true (the default when the extra is missing) means
	 * subscribe and false means redeem.
	 */
	boolean mIsTransferIn = true;

	/**
	 * Receiver passed on to ForgetPayPasswdActivity or BaoResultDetailActivity and used to report
	 * that the payment was given up.
	 */
	ResultReceiver mCallback;

	Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtils.getLayoutId(this, "up_bao_input_pw_activity"));
		mContext = this;
		Intent intent = getIntent();
		if (intent != null) {
			// These values are read only when an Intent exists, so without one mPayGate stays null
			// and the password check cannot build its URL.
			mIsTransferIn = intent.getBooleanExtra("transfer_in", true);
			mAmount = intent.getStringExtra("amount");
			mPayGate = (PayGateModel) intent.getSerializableExtra("data");
			mCallback = intent.getParcelableExtra("key_receiver");
		}

		View rootLayout = findViewById(ResourceUtils.getResId(BaoInputPasswdActivity.this, "root_layout"));
		mKeyboard = (MyKeyboardWindow) findViewById(ResourceUtils.getResId(BaoInputPasswdActivity.this,
				"custom_keyboard"));

		initEditText();

		// The keyboard is tied to the root layout and the password field only after initEditText
		// has assigned mPassWd.
		mKeyboard.setView(rootLayout);
		mKeyboard.setInputEditText(mPassWd);

		findViewById(ResourceUtils.getResId(BaoInputPasswdActivity.this, "close_btn")).setOnClickListener(this);

	}

	private void initEditText() {
		mPassWd = (SixPasswdFullScreenEditText) findViewById(ResourceUtils.getResId(BaoInputPasswdActivity.this,
				"passwd"));
		// TYPE_NULL keeps the system keyboard from opening, so digits arrive only through
		// MyKeyboardWindow.
		mPassWd.setInputType(InputType.TYPE_NULL);
		mPassWd.setOnClickListener(this);
		mPassWd.setOnPasswdInputListener(new OnPasswdInputListener() {
			@Override
			public void onTextChange() {
				// Only a full six-digit entry triggers verification, and each change to any other
				// length re-enables clicks.
				if (mPassWd.getInputText().length() == 6) {
					mAllowUIOpt = false;
					String passwdStr = PasswdUtil.buildCheckPayPasswdUrl(mPayGate.merchantId, mPayGate.userId,
							mPassWd.getInputText());

					postIgnorStatus(passwdStr, true, new ResultCallback() {
						@Override
						public void onFailure(BaseModel failModel) {
							closeProgressDialog();
							mPassWd.setInputText("");
						}

						@Override
						public <T> void onModel(T tModel) {
							closeProgressDialog();
							VerifyPayWd modle = (VerifyPayWd) tModel;
							if (modle == null) {
								mPassWd.setInputText("");
								return;
							}
							String status = modle.getStatus();
							// The server marks success with a status of "0" or "00"; any other
							// status, including null, counts as a failure.
							if (!("0".equals(status)) && !("00".equals(status))) { // 失败
								String errorText;
								boolean showForgetPwd = false;
								mPassWd.setInputText("");
								// The remaining tries are sumTimes minus errorTimes. With 5 and 3,
								// for example, the message shows 2 and the dialog offers retry or
								// forgot-password. A failure without the counts (a general error)
								// shows the server's message.
								if (modle.sumTimes == null || modle.errorTimes == null) {
									errorText = modle.getRespMsg();
								} else if (Integer.valueOf(modle.sumTimes) - Integer.valueOf(modle.errorTimes) > 0) {
									showForgetPwd = true;
									errorText = String.format(
											ResourceUtils.getStringText(BaoInputPasswdActivity.this,
													"up_dialog_verify_pw_error"),
											Integer.valueOf(modle.sumTimes) - Integer.valueOf(modle.errorTimes));

								} else if (Integer.valueOf(modle.sumTimes) > 0) {
									errorText = String.format(ResourceUtils.getStringText(BaoInputPasswdActivity.this,
											"up_dialog_verify_try_later"), Integer.valueOf(modle.sumTimes));
								} else {
									errorText = ResourceUtils.getStringText(BaoInputPasswdActivity.this,
											"up_service_busy");
								}

								if (showForgetPwd) {
									PayUtils.showTitleConfirmCancelDialog(BaoInputPasswdActivity.this, null,
											errorText,
											ResourceUtils.getStringText(BaoInputPasswdActivity.this, "up_btn_retry"),
											ResourceUtils.getStringText(BaoInputPasswdActivity.this, "up_btn_forget"),
											new OnClickListener() {
												@Override
												public void onClick(View v) {
													Intent intent = new Intent(BaoInputPasswdActivity.this,
															ForgetPayPasswdActivity.class);
													intent.putExtra("data", mPayGate);
													intent.putExtra("key_receiver", mCallback);
													startActivity(intent);
													// The activity closes so that the forgot-password
													// screen replaces it, and that screen receives the
													// same gateway data and receiver.
													finish();
												}
											}, new OnClickListener() {
												@Override
												public void onClick(View v) {
													mPassWd.setInputText("");
												}
											});
								} else {
									PayUtils.showSingleButtonDialog(BaoInputPasswdActivity.this, errorText,
											new OnClickListener() {
												@Override
												public void onClick(View v) {
													// With no tries left or a general error, the only
													// button abandons the payment through the receiver
													// instead of allowing another attempt.
													PayUtils.notifyGiveUpPay(mCallback,mContext);
												}
											}, false, null);
								}
							} else {
								// The stored direction flag decides whether a subscribe or a
								// redeem request follows a successful check.
								doTransaction(mIsTransferIn);
							}
						}
					}, VerifyPayWd.class, true);

				} else {
					mAllowUIOpt = true;
				}
			}
		});
	}

	private void backBtnPressed() {
		finish();
	}

	@Override
	public void onBackPressed() {
		backBtnPressed();
	}

	@Override
	public void onClick(View v) {

		if (!mAllowUIOpt) {
			return;
		}

		int id = v.getId();

		if (id == ResourceUtils.getResId(this, "close_btn")) {
			backBtnPressed();
		} else if (id == ResourceUtils.getResId(this, "passwd")) {
			if (mKeyboard.getVisibility() == View.GONE) {
				mKeyboard.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Both branches clear the password on failure so the user can enter it again; they differ in
	 * the endpoint, the parameters and what happens on success.
	 */
	final void doTransaction(boolean isSubscribe) {

		if (isSubscribe) { // 申购
			StringBuffer getPayGateUrl = new StringBuffer();
			getPayGateUrl.append(Constants.getBaseUrl()).append("/wxb/wxbSubscribe"); // 获取url值
			getPayGateUrl.append("?merchantId=").append(mPayGate.merchantId);
			getPayGateUrl.append("&contractId=").append(mPayGate.contractId);
			getPayGateUrl.append("&userId=").append(mPayGate.userId); // 用户号
			getPayGateUrl.append("&fundCode=").append(mPayGate.fundCode); // 产品编码
			String amountYuan = mAmount;
			try {
				// Converts the entered amount to cents, e.g. "12.34" becomes 1234. The value is
				// parsed as a decimal and truncated to an int, so a fraction below one cent is
				// dropped. If parsing fails, the raw mAmount string is sent unchanged.
				amountYuan = PayUtils.yuanToFen(mAmount.trim());
			} catch (Exception e) {
				e.printStackTrace();
			}
			getPayGateUrl.append("&totalFee=").append(amountYuan); // 申购金额

			post(getPayGateUrl.toString(), true, new ResultCallback() {

				@Override
				public void onFailure(BaseModel failModel) {
					setNextBtnClickable(true);
					closeProgressDialog();
					mPassWd.setInputText("");
				}

				@Override
				public <T> void onModel(T tModel) {
					setNextBtnClickable(true);
					closeProgressDialog();
					WXBSubscribe wxbSubscribe = (WXBSubscribe) tModel;
					// 提交认购请求成功
					Intent finishAct = new Intent(mContext, BaoResultDetailActivity.class);
					// The subscription response, gateway data and receiver go to the result
					// screen, and this activity finishes so that Back does not return to the
					// password entry.
					finishAct.putExtra("subscribe", wxbSubscribe);
					finishAct.putExtra("data", mPayGate);
					finishAct.putExtra("key_receiver", mCallback);
					startActivity(finishAct);
					finish();
				}
			}, WXBSubscribe.class);

		} else {// 赎回

			StringBuffer getPayGateUrl = new StringBuffer();
			getPayGateUrl.append(Constants.getBaseUrl()).append("/wxb/wxbRedeem"); // 获取url值
			getPayGateUrl.append("?merchantId=").append(mPayGate.merchantId);
			getPayGateUrl.append("&userId=").append(mPayGate.userId); // 用户号
			getPayGateUrl.append("&contractId=").append(mPayGate.contractId);
			getPayGateUrl.append("&fundCode=").append(mPayGate.fundCode); // 产品编码
			// Fixed values that select the redemption account type and a fast redemption.
			getPayGateUrl.append("&redemAcct=").append("acct"); // 赎回账户类别
			getPayGateUrl.append("&redemType=").append("fast"); // 赎回方式

			String amountYuan = mAmount;

			try {
				amountYuan = PayUtils.yuanToFen(mAmount.trim());
			} catch (Exception e) {
				e.printStackTrace();
			}

			getPayGateUrl.append("&redemAmount=").append(amountYuan); // 赎回金额

			// Only the first bank card is sent, and the bank parameters are left out when the list
			// is null or empty.
			if (mPayGate.bankCards != null && mPayGate.bankCards.size() != 0) {
				getPayGateUrl.append("&bankNo=").append(mPayGate.bankCards.get(0).getBankCode());
				getPayGateUrl.append("&custBankNo=").append(mPayGate.bankCards.get(0).getCardNo());
				getPayGateUrl.append("&bankName=").append(mPayGate.bankCards.get(0).getBankName());
			}

			post(getPayGateUrl.toString(), true, new ResultCallback() {

				@Override
				public void onFailure(BaseModel failModel) {
					setNextBtnClickable(true);
					closeProgressDialog();
					mPassWd.setInputText("");
				}

				@Override
				public <T> void onModel(T tModel) {
					setNextBtnClickable(true);
					closeProgressDialog();
					// A redemption does not open a result screen; it reports RESULT_OK to the
					// calling activity and closes.
					setResult(Activity.RESULT_OK);
					finish();
				}
			}, WXBRedeem.class);
		}
	}
}
