/*
 * Collects an SMS verification code and/or a province and city before submitting a bound-card
 * payment, depending on the "sms_flag" extra and the gateway model's isOverPay value. onCreate
 * reads the intent extras and shows or hides the two sections. It also wires a get-code button
 * whose 60-second countdown is driven by updateHandler, and a pay button that validates the input
 * and then posts the request built by PasswdUtil. A content observer on the SMS provider passes
 * received codes through mSMSHandler into the code field; it is registered in onCreate and
 * unregistered in onDestroy. The city picker reports back through onActivityResult, and both back
 * and the title's left button go through giveupPay.
 */
package com.melnetec.plugin.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnetec.plugin.model.BankInfor;
import com.melnetec.plugin.model.BaseModel;
import com.melnetec.plugin.model.PaySuccessModel;
import com.melnetec.plugin.model.PayGateModel;
import com.melnetec.plugin.net.ResultCallback;
import com.melnetec.plugin.utils.Constants;
import com.melnetec.plugin.verify.utils.Logger;
import com.melnetec.plugin.utils.PasswdUtil;
import com.melnetec.plugin.utils.PayUtils;
import com.melnetec.plugin.utils.ResourceUtils;
import com.melnetec.plugin.utils.SmsCodeObserver;
import com.melnetec.plugin.views.UcfTitleView;
import com.melnetec.plugin.verify.views.UcfToast;

public class BindedPaySelectProCityActivity extends BaseActivity {
	Context mContext;
	private String mSmsFlag;
	private static final int STOP_UPDATE = 1;
	/**
	 * Seconds left on the get-code button; STOP_UPDATE resets it to 60 for the next countdown.
	 */
	int countDownSecond = 60;
	protected SmsCodeObserver mContentObserver;
	EditText mYzm;
	String mProvince;
	String mCity;
	View mCityLayout;
	View mSmsLayout;
	ResultReceiver mCallback;
	String mPassStr;
	private static final int UPDATE_BUTTON = 0;
	private static final int CLEAR_SMSCODE_EDITTEXT = 2;
	private static final int REQUEST_CITY = 0;
	private LinearLayout mChooseCityBtn;
	boolean mChooseBtnCanClick = true;
	/**
	 * Incremented before each pay submission, so the first request sends 1 and every retry sends a
	 * new value.
	 */
	int mPaySequence = 0;
	PayGateModel mPayGate;
	Button mButtonGetCode;
	/**
	 * Receives codes found by SmsCodeObserver in msg.obj. Empty codes are ignored, as are codes
	 * arriving before mYzm is bound. The code is selected so the user can overwrite it in one
	 * step.
	 */
	protected Handler mSMSHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String code = (String) msg.obj;
			if (mYzm == null || TextUtils.isEmpty(code)) {
				return;
			}
			mYzm.setText(code);
			mYzm.selectAll();
		};

	};
	/**
	 * Drives the countdown: each UPDATE_BUTTON message shows the count and schedules the next
	 * message one second later. When the count reaches 0, STOP_UPDATE restores the label, resets
	 * the count and re-enables the button.
	 */
	Handler updateHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UPDATE_BUTTON:
				// Post-decrement: the label shows the current value and then the counter drops.
				// When the label shows 1 the counter becomes 0, so the next message is
				// STOP_UPDATE.
				mButtonGetCode.setText(countDownSecond-- + ResourceUtils
						.getString(mContext, "up_btn_second"));

				int what = countDownSecond > 0 ? UPDATE_BUTTON : STOP_UPDATE;
				sendEmptyMessageDelayed(what, 1000);

				break;
			case STOP_UPDATE:
				countDownSecond = 60;
				mButtonGetCode.setText(ResourceUtils.getString(mContext,
						"up_btn_get_msg_code"));
				mButtonGetCode.setEnabled(true);
				break;
			// Sent after the error dialogs below so the user types a fresh code.
			case CLEAR_SMSCODE_EDITTEXT:
				mYzm.setText("");
				break;
			}
		};
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtils.getLayoutId(this,
				"up_binded_pay_select_procity_activity"));
		Logger.debug("avin", "-----------"
				+ "BindedPaySelectProCityActivity"
				+ "-----------");
		mContext = this;
		// Registered before the views are bound; mSMSHandler checks mYzm for null in case a code
		// arrives first.
		mContentObserver = new SmsCodeObserver(mSMSHandler, mContext);
		getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true,
				mContentObserver);

		Intent intent = getIntent();
		if (intent != null) {
			// Extras may be absent, leaving mPayGate null; the display code below checks for that
			// before reading it.
			mPayGate = (PayGateModel) intent.getSerializableExtra("data");
			mCallback = (ResultReceiver) intent.getParcelableExtra("key_receiver");
			mPassStr = intent.getStringExtra("passwd");
			mSmsFlag = intent.getStringExtra("sms_flag");
		}

		mYzm = (EditText) findViewById(ResourceUtils.getIdId(mContext,
				"edit_code"));

		final UcfTitleView title = (UcfTitleView) this
				.findViewById(ResourceUtils.getIdId(this, "title"));
		mCityLayout = findViewById(ResourceUtils.getIdId(mContext, "city_layout"));
		mSmsLayout = findViewById(ResourceUtils.getIdId(mContext, "sms_layout"));
		mButtonGetCode = (Button) findViewById(ResourceUtils.getIdId(this, "button_get"));

		// Only a flag of "1" shows the SMS section and starts the countdown.
		if ("1".equals(mSmsFlag)) {
			mSmsLayout.setVisibility(View.VISIBLE);

			TextView desc = (TextView) findViewById(ResourceUtils.getIdId(this,
					"phone_number"));
			String text = ResourceUtils.getString(this, "up_input_phone_num");
			String ending = ResourceUtils.getString(this, "up_received_msg_code");

			String phone = "";
			if (mPayGate != null && !PayUtils.isEmpty(mPayGate.mobileNo)) {
				phone = mPayGate.mobileNo;
			}

			// Only 11-digit numbers are shown, masked: 13812345678 becomes 138****5678. Numbers of
			// any other length are left out of the text.
			if (phone.length() == 11) {
				text += phone.substring(0, 3) + "****";
				text += phone.substring(phone.length() - 4, phone.length());
			}
			desc.setText(text + ending);

			// On a fresh start the button is disabled and counting begins at once. After
			// recreation, STOP_UPDATE re-enables the button and resets its label instead.
			mButtonGetCode.setEnabled(savedInstanceState != null);
			updateHandler.sendEmptyMessage(savedInstanceState == null ? UPDATE_BUTTON
					: STOP_UPDATE);

			mButtonGetCode.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Disabling the button and starting the countdown before the request blocks
					// repeat sends for 60 seconds.
					mButtonGetCode.setEnabled(false);
					updateHandler.sendEmptyMessage(UPDATE_BUTTON);
					if (getIntent() == null) {
						return;
					}
					// Builds the server base URL plus /sms/sendSMS with merchantId and mobileNo as
					// query parameters. Either outcome only closes the progress dialog.
					StringBuffer sBuffer = new StringBuffer();
					sBuffer.append(Constants.getServerUrl());
					sBuffer.append("/sms/sendSMS");
					sBuffer.append("?merchantId=").append(
							mPayGate.merchantId);
					sBuffer.append("&mobileNo=").append(mPayGate.mobileNo);

					post(sBuffer.toString(), true, new ResultCallback() {
						@Override
						public void onFailure(BaseModel bm) {
							closeProgressDialog();
						}

						@Override
						public <T> void onModel(T t) {
							closeProgressDialog();
						}
					}, BaseModel.class);
				}

			});
		} else {
			mSmsLayout.setVisibility(View.GONE);
		}

		// The province/city section appears only when isOverPay is "1".
		if (mPayGate != null && "1".equals(mPayGate.isOverPay)) {
			mCityLayout.setVisibility(View.VISIBLE);
		} else {
			mCityLayout.setVisibility(View.GONE);
		}

		// The province/city title is used only when there is no SMS step and the city section is
		// shown; every other case gets the validation-info title.
		if ("0".equals(mSmsFlag) && mPayGate != null && "1".equals(mPayGate.isOverPay)) {
			title.setTitle(ResourceUtils.getString(mContext,
					"up_title_select_province_city"));
		} else {
			title.setTitle(ResourceUtils
					.getString(mContext, "up_title_input_vali_info"));
		}
		title.setLeftClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				giveupPay();
			}
		});

		// Prefills from the first bound card. setCity ignores an empty city, leaving mCity null,
		// so the pay button's city check then requires a pick.
		if (mPayGate != null && mPayGate.bankCards.size() > 0) {
			BankInfor card = mPayGate.bankCards.get(0);
			mProvince = card.getProvince();
			setCity(card.getCity());
		}

		TextView overpayDesc = (TextView) findViewById(ResourceUtils.getIdId(mContext, "overpay_alarm"));
		if (mPayGate != null && !PayUtils.isEmpty(mPayGate.payDoneTime)) {
			overpayDesc.setText(ResourceUtils.getString(mContext, "up_order_over_pay") + mPayGate.payDoneTime);
		}

		mChooseCityBtn = (LinearLayout) findViewById(ResourceUtils.getIdId(this, "choose_city_layout"));
		mChooseCityBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Blocks a second picker launch until onActivityResult resets the flag.
				if (mChooseBtnCanClick) {
					mChooseBtnCanClick = false;
					Intent intent = new Intent(BindedPaySelectProCityActivity.this, ProvinceAndCityListActivity.class);
					intent.putExtra("type", "Province");
					intent.putExtra("needBranch", false);
					startActivityForResult(intent, REQUEST_CITY);
				}

			}
		});

		findViewById(ResourceUtils.getIdId(mContext, "pay_btn")).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The code must be exactly 6 characters while the SMS section is visible, and a
				// city is required while the city section is visible.
				if (mSmsLayout.getVisibility() == View.VISIBLE) {
					String smsCode = mYzm.getText().toString();
					if (PayUtils.isEmpty(smsCode) || smsCode.length() != 6) {
						UcfToast.makeText(mContext, ResourceUtils.getString(mContext, "up_validate_sms_code")).show();
						return;
					}
				}

				if (mCityLayout.getVisibility() == View.VISIBLE && PayUtils.isEmpty(mCity)) {
					UcfToast.makeText(mContext, ResourceUtils.getString(mContext, "up_validate_please_select_pro_and_city")).show();
				} else {
					mPaySequence++;// 支付交易流水号，每次提交支付都不一样，该字段，要做+1的操作
					String params = PasswdUtil.buildBankCardPayUrl(mPayGate, mPassStr,
							mProvince, mCity, mPaySequence, mYzm.getText().toString(), mPayGate.amount);
					// Status "30003" clears the code field after its dialog. Status "30030" also
					// stops the countdown and re-enables the get-code button. Any other status
					// opens the result page.
					postIgnorStatus(params, true, new ResultCallback() {

						@Override
						public void onFailure(BaseModel bm) {
							closeProgressDialog();
						}

						@Override
						public <T> void onModel(T t) {
							closeProgressDialog();

							PaySuccessModel model = (PaySuccessModel) t;

							if ("30003".equals(model.getStatus())) {
								PayUtils.showSingleButtonDialog(mContext, model.getRespMsg(), new OnClickListener() {

									@Override
									public void onClick(View v) {
										updateHandler.sendEmptyMessage(CLEAR_SMSCODE_EDITTEXT);
									}
								}, false, null);
							} else if ("30030".equals(model.getStatus())) {
								PayUtils.showSingleButtonDialog(mContext, model.getRespMsg(), new OnClickListener() {

									@Override
									public void onClick(View v) {
										updateHandler.removeMessages(UPDATE_BUTTON);
										updateHandler.sendEmptyMessage(STOP_UPDATE);
										updateHandler.sendEmptyMessage(CLEAR_SMSCODE_EDITTEXT);
									}
								}, false, null);
							} else {
								// The first card's number, or an empty string when there is no
								// card or no number.
								String maskCard = "";
								if (mPayGate.bankCards != null && mPayGate.bankCards.size() > 0) {
									maskCard = mPayGate.bankCards.get(0).getCardNo();
									if (PayUtils.isEmpty(maskCard)) {
										maskCard = "";
									}
								}

								PayUtils.openPayResultPage(mPayGate.amount, mPayGate.payDoneTime, mContext,
										mPayGate.isOverPay, model.getRespMsg(), model.getStatus(), model.limitMsg,
										model.isOverLimit, model.balanceAmountLimit, model.sumAmountLimit,
										model.photoAuditStatus, mPayGate.merchantId, mPayGate.userId, maskCard, model, mCallback);
							}
						}
					}, PaySuccessModel.class, true);
				}
			}
		});
	}

	/**
	 * Updates mCity and its label only for a non-empty city; otherwise both keep their previous
	 * values.
	 */
	private void setCity(String city) {
		if (!PayUtils.isEmpty(city)) {
			TextView city_name = (TextView) this.findViewById(ResourceUtils.getIdId(this, "city_name"));
			mCity = city;
			city_name.setText(city);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Reset whatever the result, so cancelling the picker re-enables it.
		mChooseBtnCanClick = true;

		// Province and city are read only on RESULT_OK, from the "province_name" and "city_name"
		// extras.
		if (requestCode == REQUEST_CITY && resultCode == RESULT_OK) {
			mProvince = data.getStringExtra("province_name");
			mCity = data.getStringExtra("city_name");
			setCity(mCity);
		}
	}

	@Override
	public void onBackPressed() {
		giveupPay();
	}

	/**
	 * Shows a confirm dialog. Confirming reports the give-up to mCallback through PayUtils;
	 * cancelling does nothing, so the screen stays.
	 */
	final void giveupPay() {
		PayUtils.showConfirmCancelDialog(mContext, ResourceUtils.getString(mContext, "up_cancel_pay"), null, null, new OnClickListener() {
			@Override
			public void onClick(View v) {
				PayUtils.notifyGiveUpPay(mCallback, mContext);
			}
		}, new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate.
		getContentResolver().unregisterContentObserver(mContentObserver);
	}

}
