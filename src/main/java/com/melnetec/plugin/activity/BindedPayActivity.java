/*
 * Shows a bound-card payment screen for the order passed in the launching Intent, and runs a chain
 * of server requests driven by a six-digit password entry. When the sixth digit arrives the
 * password is checked; on success a prepare-pay request is posted, and its status either opens an
 * error dialog or calls afterPrePayHandle. That method either posts the card payment and opens the
 * result page, or hands off to BindedPaySelectProCityActivity. mPayGate and mCallback come from
 * the Intent and are forwarded to each follow-up screen, so the outcome reaches the same
 * ResultReceiver. The first card in mPayGate.bankCards is the only one displayed or used for
 * payment.
 */
package com.melnetec.plugin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.melnetec.plugin.net.ResultCallback;
import com.melnetec.plugin.model.BankInfor;
import com.melnetec.plugin.model.BaseModel;
import com.melnetec.plugin.model.PayGateModel;
import com.melnetec.plugin.model.PrePay;
import com.melnetec.plugin.model.PaySuccessModel;
import com.melnetec.plugin.model.VerifyPayWd;
import com.melnetec.plugin.utils.Constants;
import com.melnetec.plugin.utils.PasswdUtil;
import com.melnetec.plugin.utils.PayUtils;
import com.melnetec.plugin.utils.ResourceUtils;
import com.melnetec.plugin.views.MyKeyboardWindow;
import com.melnetec.plugin.views.OnPasswdInputListener;
import com.melnetec.plugin.views.SixPasswdFullScreenEditText;
import com.melnetec.plugin.verify.views.TipsDialog;

public class BindedPayActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Holds this activity, so anonymous callbacks can use it for resource lookups and dialogs.
	 */
	Context mContext;
	protected SixPasswdFullScreenEditText mPassWd;
	/**
	 * Order data from the "data" extra; it is null when the Intent lacks that extra, which is why
	 * onCreate checks it before each use.
	 */
	PayGateModel mPayGate;
	/**
	 * Receiver from the "key_receiver" extra; passed to the PayUtils give-up calls, the result
	 * page and each activity started from here.
	 */
	ResultReceiver mCallback;
	/**
	 * Cleared when a six-digit entry starts verification and set again whenever the entry has
	 * another length; while false, onClick ignores both the close button and the password field.
	 */
	boolean mAllowUIOpt = true;
	private MyKeyboardWindow mKeyboard;
	/**
	 * Incremented before each direct card payment request and passed to buildBankCardPayUrl, so
	 * successive attempts on this screen carry 1, 2, 3 and so on.
	 */
	private int mPaySequence = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(ResourceUtils.getLayoutId(mContext,
				"up_binded_pay_activity"));
		Intent intent = getIntent();
		if (intent != null) {
			mPayGate = (PayGateModel) intent.getSerializableExtra("data");
			mCallback = intent.getParcelableExtra("key_receiver");
		}

		TextView billno = (TextView) findViewById(ResourceUtils.getId(this,
				"bill_no"));
		TextView money = (TextView) findViewById(ResourceUtils.getId(this, "money"));
		if (mPayGate != null && !PayUtils.isEmpty(mPayGate.outOrderId)) {
			billno.setText(mPayGate.outOrderId);
		}
		if (mPayGate != null && !PayUtils.isEmpty(mPayGate.amount)) {
			money.setText(PayUtils.parseAmount(mPayGate.amount, 0));
		}

		TextView bankname = (TextView) findViewById(ResourceUtils.getId(this,
				"bank_name"));
		// Builds "BankName(last4)"; for card number "6222001234567890" this gives "(7890)", while
		// a number of four characters or fewer gives just "BankName()".
		if (mPayGate != null && mPayGate.bankCards.size() > 0) {
			BankInfor bankInfor = mPayGate.bankCards.get(0);
			StringBuffer bankName = new StringBuffer();
			bankName.append(bankInfor.getBankName()).append("(");
			String cardNumber = bankInfor.getCardNo();
			if (cardNumber.length() > 4) {
				bankName.append(cardNumber.substring(cardNumber.length() - 4,
						cardNumber.length()));
			}
			bankname.setText(bankName.append(")").toString());
		}

		View rootView = findViewById(ResourceUtils.getId(this, "root_layout"));
		mKeyboard = (MyKeyboardWindow) findViewById(ResourceUtils.getId(this,
				"custom_keyboard"));

		// Must run before setInputEditText below, because it is what assigns mPassWd.
		initEditText();

		mKeyboard.setView(rootView);
		findViewById(ResourceUtils.getId(this, "close_btn"))
				.setOnClickListener(this);
		mKeyboard.setInputEditText(mPassWd);

	}

	/**
	 * TYPE_NULL keeps the system keyboard from opening, so digits come only from the custom
	 * keyboard window bound in onCreate.
	 */
	private void initEditText() {
		mPassWd = (SixPasswdFullScreenEditText) findViewById(ResourceUtils.getId(mContext, "passwd"));
		mPassWd.setInputType(InputType.TYPE_NULL);

		mPassWd.setOnClickListener(this);
		mPassWd.setOnPasswdInputListener(new OnPasswdInputListener() {
			@Override
			public void onTextChange() {
				// Only a complete six-digit entry starts verification; any other length re-enables
				// clicks.
				if (mPassWd.getInputText().length() == 6) {
					mAllowUIOpt = false;
					String passwdstr = PasswdUtil.buildCheckPayPasswdUrl(mPayGate.merchantId,
							mPayGate.userId, mPassWd.getInputText());
					postIgnorStatus(passwdstr, true, new ResultCallback() {

						@Override
						public void onFailure(BaseModel model) {
							closeProgressDialog();
							// Clearing the entry makes the user type the whole password again.
							mPassWd.setInputText("");
						}

						@Override
						public <T> void onModel(T model) {
							closeProgressDialog();
							VerifyPayWd wd = (VerifyPayWd) model;
							if (wd == null) {
								mPassWd.setInputText("");
								return;
							}
							// A non-empty token from the reply is stored in the static
							// Constants.stoken field, shared across the process.
							if (wd != null && !PayUtils.isEmpty(wd.stoken)) {
								Constants.stoken = wd.stoken;
							}

							// Both "0" and "00" count as success, here and in the prepare-pay
							// reply below.
							if ("0".equals(wd.getStatus())
									|| "00".equals(wd.getStatus())) {
								StringBuffer buf = new StringBuffer();
								buf.append(Constants.getBaseUrl()).append("/pay/preparePay");
								buf.append("?merchantId=").append(
										mPayGate.merchantId);
								buf.append("&mobileNo=").append(
										mPayGate.mobileNo);
								if (mPayGate != null
										&& mPayGate.bankCards.size() > 0) {
									BankInfor bankInfor = mPayGate.bankCards
											.get(0);
									buf.append("&accountNo=").append(
											bankInfor.getCardNo());
									buf.append("&bankCode=").append(
											bankInfor.getBankCode()
													.toUpperCase());
								}
								buf.append("&amount=").append(mPayGate.amount);
								// isSendSms is always sent as "0"; the card fields are added only
								// when a bound card exists.
								buf.append("&isSendSms=").append("0");
								buf.append("&&userId=" + mPayGate.userId);
								postIgnorStatus(buf.toString(), true,
										new ResultCallback() {

											@Override
											public void onFailure(
													BaseModel model) {
												closeProgressDialog();
												mPassWd.setInputText("");
											}

											@Override
											public <T> void onModel(T model) {
												closeProgressDialog();
												final PrePay prepay = (PrePay) model;
												final String status = prepay
														.getStatus();
												// Each non-success branch clears the password before
												// showing its dialog, so the user must re-enter it.
												if ("30021".equals(status)) {
													mPassWd.setInputText("");
													final TipsDialog dialog = new TipsDialog(
															mContext,
															ResourceUtils
																	.getStyleId(
																			mContext,
																			"up_loading_dialog"));
													dialog.setTitle(ResourceUtils
															.getString(
																	mContext,
																	"up_dialog_tips_title"));
													// Message is the not-supported prefix, then
													// "BankName(last4)" for the first card, then the
													// tail text with Constants.servicePhone between its
													// two parts.
													StringBuffer cardBin = new StringBuffer();
													cardBin.append(ResourceUtils
															.getString(mContext,
																	"up_dialog_card_bin_not_support"));
													if (mPayGate != null
															&& mPayGate.bankCards
																	.size() > 0) {
														BankInfor bankInfor = mPayGate.bankCards
																.get(0);
														cardBin.append(bankInfor
																.getBankName());
														cardBin.append("(");
														String cardNumber = bankInfor
																.getCardNo();
														if (!PayUtils
																.isEmpty(cardNumber)
																&& cardNumber
																		.length() > 4) {
															cardBin.append(cardNumber
																	.subSequence(
																			cardNumber
																					.length() - 4,
																			cardNumber
																					.length()));
														}
														cardBin.append(")");
													}
													cardBin.append(ResourceUtils
															.getString(mContext,
																	"up_dialog_card_bin_not_support_tail")
															+ Constants.servicePhone
															+ ResourceUtils
																	.getString(mContext,
																			"up_dialog_card_bin_not_support_tail2"));
													dialog.setContent(cardBin
															.toString());
													dialog.setLinkVisible(true);
													dialog.setClickListener(new OnClickListener() {

														@Override
														public void onClick(
																View v) {
															dialog.dismiss();
															// Dismissing abandons the payment through the stored
															// receiver.
															PayUtils.notifyGiveUpPay(
																	mCallback,
																	mContext);
														}
													});

													dialog.show();
												} else if ("30007"
														.equals(status)) {// 超额支付的返回码
													mPassWd.setInputText("");
													final TipsDialog dialog = new TipsDialog(
															mContext,
															ResourceUtils
																	.getStyleId(
																			mContext,
																			"up_loading_dialog"));
													dialog.setTitle(ResourceUtils
															.getString(
																	mContext,
																	"up_dialog_tips_overpay"));
													StringBuffer content = new StringBuffer();
													content.append(ResourceUtils
															.getString(mContext,
																	"up_dialog_overpay_content"));
													dialog.setContent(content
															.toString());
													dialog.setLinkVisible(true);
													dialog.setClickListener(new OnClickListener() {

														@Override
														public void onClick(
																View v) {
															dialog.dismiss();
															// Same abandonment, but with code -3 so the receiver
															// can tell this case from the plain give-up.
															PayUtils.notifyGiveUpPayWithCode(
																	mCallback,
																	mContext,
																	-3);
														}
													});

													dialog.show();
												} else if ("0".equals(status)
														|| "00"
																.equals(status)) {

													// Copies isOverPay and payDoneTime into mPayGate
													// before the next step, since afterPrePayHandle
													// branches on isOverPay and forwards mPayGate.
													mPayGate.isOverPay = prepay.isOverPay;
													mPayGate.payDoneTime = prepay.payDoneTime;
													afterPrePayHandle(prepay.sendSmsFlag);

												} else {
													// Any other status shows the server message with a
													// button that does nothing, leaving this screen open
													// for another try.
													mPassWd.setInputText("");
													PayUtils.showSingleButtonDialog(
															mContext,
															prepay.getRespMsg(),
															new OnClickListener() {

																@Override
																public void onClick(
																		View v) {

																}
															}, false, null);
												}

											}
										}, PrePay.class,true);

							} else {
								mPassWd.setInputText("");

								String message = null;
								boolean isSelectNew = false;
								// A failure without the counts (a general error) shows the server's message.
								if (wd.sumTimes == null || wd.errorTimes == null) {
									message = wd.getRespMsg();
								} else if (Integer.valueOf(wd.sumTimes) - Integer.valueOf(wd.errorTimes) > 0) {

									// Remaining attempts are sumTimes minus errorTimes; with "5"
									// and "2" the text shows 3 and the user gets a retry-or-forgot
									// choice. Both counts must parse as integers here.
									message = String
											.format(ResourceUtils.getString(mContext,
													"up_dialog_verify_pw_error"), Integer.valueOf(wd.sumTimes)
													- Integer.valueOf(wd.errorTimes));
									isSelectNew = true;
								} else if (Integer.valueOf(wd.sumTimes) <= 0) {
									// Reached when no attempts remain and sumTimes is zero or
									// negative.
									message = ResourceUtils.getString(
											mContext, "up_service_busy");

								} else {
									// Reached when attempts are used up with a positive total,
									// e.g. sumTimes "5", errorTimes "5"; the text is formatted
									// with the total, 5.
									message = String
											.format(ResourceUtils
													.getString(mContext,
															"up_dialog_verify_try_later"),
													Integer.valueOf(wd.sumTimes));
									isSelectNew = false;
								}

								// The two-button dialog appears only while attempts remain;
								// otherwise the single button abandons the payment.
								if (isSelectNew) {

									PayUtils.showTitleConfirmCancelDialog(
											mContext,
											null,
											message,
											ResourceUtils.getString(mContext, "up_btn_retry"),
											ResourceUtils.getString(mContext, "up_btn_forget"),
											new OnClickListener() {
												@Override
												public void onClick(View view) {
													// This listener opens ForgetPayPasswdActivity with
													// the same order and receiver, then finishes this
													// screen.
													Intent intent = new Intent(
															mContext,
															ForgetPayPasswdActivity.class);
													intent.putExtra("data",
															mPayGate);
													intent.putExtra(
															"key_receiver",
															mCallback);
													startActivity(intent);
													finish();
												}
											}, new OnClickListener() {
												@Override
												public void onClick(
														View view) {
													// The other button only clears the entry so the user
													// can try again.
													mPassWd.setInputText("");
												}
											});
								} else {
									PayUtils.showSingleButtonDialog(mContext,
											message, new OnClickListener() {
												@Override
												public void onClick(View v) {
													PayUtils.notifyGiveUpPay(mCallback, mContext);
												}
											}, false, null);
								}

							}
						}
					}, VerifyPayWd.class,true);

				} else {
					mAllowUIOpt = true;
				}
			}
		});
	}

	/**
	 * Pays at once only when sendSMSFlag and mPayGate.isOverPay are both "0"; any other value,
	 * null included, opens the province/city screen with the password and flag, and this activity
	 * stays open.
	 */
	public void afterPrePayHandle(String sendSMSFlag) {

		if ("0".equals(sendSMSFlag) && "0".equals(mPayGate.isOverPay)) {

			mPaySequence++;
			BankInfor bankInfor = null;
			// With no bound card, bankInfor stays null and no request is posted.
			if (mPayGate.bankCards.size() > 0) {
				bankInfor = mPayGate.bankCards.get(0);
			}

			if (bankInfor != null) {
				String urlWithoutStamp = PasswdUtil.buildBankCardPayUrl(mPayGate,
						mPassWd.getInputText(),
						bankInfor.getProvince(),
						bankInfor.getCity(), mPaySequence,
						"", mPayGate.amount);

				postIgnorStatus(urlWithoutStamp,
						true, new ResultCallback() {
					@Override
					public void onFailure(BaseModel model) {
						closeProgressDialog();
						mPassWd.setInputText("");
					}

					@Override
					public <T> void onModel(T model) {
						closeProgressDialog();
						PaySuccessModel paySuccessModel = (PaySuccessModel) model;
						// Defaults to "" so the result page gets an empty string, never null, when
						// there is no card or its number is blank.
						String cardNumber = "";
						if (mPayGate.bankCards != null
								&& mPayGate.bankCards
								.size() > 0) {
							cardNumber = mPayGate.bankCards.get(0)
									.getCardNo();
							if (PayUtils
									.isEmpty(cardNumber)) {
								cardNumber = "";
							}
						}
						PayUtils.openPayResultPage(mPayGate.amount,
								mPayGate.payDoneTime,
								mContext, mPayGate.isOverPay,
								paySuccessModel.getRespMsg(),
								paySuccessModel.getStatus(),
								paySuccessModel.limitMsg,
								paySuccessModel.isOverLimit,
								paySuccessModel.balanceAmountLimit,
								paySuccessModel.sumAmountLimit,
								paySuccessModel.photoAuditStatus,
								mPayGate.merchantId, mPayGate.userId,
								cardNumber, paySuccessModel,mCallback);
						// Cleared after the result page opens, so returning here starts from an
						// empty entry.
						mPassWd.setInputText("");
					}
				}, PaySuccessModel.class,true);
			}

		} else {
			Intent intent = new Intent(this, BindedPaySelectProCityActivity.class);
			intent.putExtra("data", mPayGate);
			intent.putExtra("key_receiver", mCallback);
			intent.putExtra("passwd", mPassWd.getInputText());
			intent.putExtra("sms_flag", sendSMSFlag);
			startActivity(intent);
		}
	}

	/**
	 * Returns true for every key, so the default back handling never runs; back only asks whether
	 * to cancel the payment.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			giveupPay();
		}
		return true;
	}

	private void giveupPay() {
		PayUtils.showConfirmCancelDialog(
				mContext,
				ResourceUtils.getString(mContext,"up_cancel_pay"),
				null,
				null,
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Reads the receiver again from the Intent extra instead of using
						// mCallback; both come from "key_receiver".
						PayUtils.notifyGiveUpPay(
								(ResultReceiver) getIntent().getParcelableExtra(
										"key_receiver"), mContext);
					}
				}, new OnClickListener() {

					@Override
					public void onClick(View v) {
					}
				});
	}

	/**
	 * The close button asks for confirmation before abandoning; tapping the password field
	 * re-shows the custom keyboard only if it is GONE.
	 */
	@Override
	public void onClick(View view) {
		if(mAllowUIOpt){
			if (view.getId() == ResourceUtils.getId(this, "close_btn")) {
				giveupPay();
			}else if (view.getId() == ResourceUtils.getId(this, "passwd")) {
				if(mKeyboard.getVisibility() == View.GONE){
					mKeyboard.setVisibility(View.VISIBLE);
				}
			}
		}
	}
}
