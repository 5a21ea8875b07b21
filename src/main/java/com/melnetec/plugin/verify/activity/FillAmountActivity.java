/*
 * Collects an amount the user types and posts it to the /remit/remitVerify endpoint, then reacts
 * to the returned status. onCreate reads a RemitModel and a ResultReceiver from the launching
 * intent, builds the intro and warning texts from the model, filters the amount field as the user
 * types, and wires the next button. The button converts the typed yuan amount to fen, posts it
 * with the model's merchant, user and account numbers, and branches on the response: success opens
 * UploadPhotoActivity after a second, while error statuses show dialogs. The back key and the
 * title's left button share one confirm-exit dialog.
 */
package com.melnetec.plugin.verify.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.melnetec.plugin.verify.model.AuthError;
import com.melnetec.plugin.verify.model.BaseModel;
import com.melnetec.plugin.verify.model.RemitModel;
import com.melnetec.plugin.verify.request.ModelCallback;
import com.melnetec.plugin.verify.utils.CommonUtils;
import com.melnetec.plugin.verify.utils.Logger;
import com.melnetec.plugin.verify.utils.ResourceUtils;
import com.melnetec.plugin.verify.utils.VerifyConstants;
import com.galrono.firstp2p.view.ClearableEditText;
import com.melnetec.plugin.verify.views.UcfToast;
import com.melnetec.plugin.verify.views.UcfTitleView;

public class FillAmountActivity extends BaseActivity {
	private UcfTitleView mTitleView;
	private TextView mIntroduce;
	private TextView mWarning;  //警示文字
	/**
	 * Comes from the intent's "data" extra and is read throughout onCreate and inside the request
	 * callback.
	 */
	RemitModel mRemitModel; // 接收对象。
	int usedTimes = 0;
	private Button mNextBtn;
	ClearableEditText mEditText;
	private SpannableString warningText; // 警告
	/**
	 * Set in onCreate only when the warning template holds "xxx" and expireTime is non-null;
	 * backBtnPressed formats it into the exit prompt.
	 */
	private String mOverdueTime;
	private ResultReceiver mCallback; // 回调函数


	/**
	 * The first listener finishes the activity; the second is empty, so that choice keeps the user
	 * on this screen.
	 */
	final void backBtnPressed() {
		CommonUtils.showTwoButtonDialog(FillAmountActivity.this, null,
				String.format(ResourceUtils.getString(this, "rz_tips_operate_back_tips"), mOverdueTime),
				null, ResourceUtils.getString(FillAmountActivity.this, "rz_btn_still_exit"),  new OnClickListener() {

			@Override
			public void onClick(View v) {
				FillAmountActivity.this.finish();
			}
		}, new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
	}

	/**
	 * Sends the hardware back key through the same confirmation as the title bar's left button
	 * instead of finishing at once.
	 */
	@Override
	public void onBackPressed() {
		backBtnPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtils.getLayoutId(this, "rz_fill_amount_activity"));
		Intent intent = getIntent();
		if (intent != null) {
			mRemitModel = (RemitModel) intent.getSerializableExtra("data");
			mCallback = intent.getParcelableExtra("key_receiver");
		}
		mTitleView = (UcfTitleView)findViewById(ResourceUtils.getId(this, "title"));
		mTitleView.setTitle(ResourceUtils.getString(this, "rz_title_small_amount_validate"));
		mTitleView.setLeftClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				backBtnPressed();
			}
		});
		mIntroduce = (TextView) findViewById(ResourceUtils.getId(this, "tv_introduce"));

		// 这个卡第一次进来不知道。
		if (CommonUtils.isEmpty(mRemitModel.accountNo) && (mRemitModel.bankCards != (null)) && mRemitModel.bankCards.size() > 0) {
			mRemitModel.accountNo = mRemitModel.bankCards.get(0).getCardNo();
			if (mRemitModel.accountNo == null) {
				mRemitModel.accountNo = "";
			}
		}

		String bankNoIndex = "";
		// Only numbers longer than four characters give a tail: "6222001234" yields "1234", while
		// a four-character number leaves bankNoIndex empty.
		if (mRemitModel.accountNo != null && mRemitModel.accountNo.length() > 4) {
			bankNoIndex = mRemitModel.accountNo.substring(mRemitModel.accountNo.length() - 4);
		}
		String introText = String.format(ResourceUtils.getString(this, "rz_title_fillmoney_top_test"), mRemitModel.bankName, bankNoIndex);
		mIntroduce.setText(introText);
		String introString = mIntroduce.getText().toString();
		SpannableStringBuilder bankIntro = new SpannableStringBuilder(introString);
		// 对内容添加项
		String temp = ResourceUtils.getString(this, "rz_fund_weihao");
		// Finds the resource text inside the formatted intro and colors six characters from its
		// start red (rgb 238, 70, 52); the index from introText fits the builder because setText
		// just stored that same string.
		int preIndex = introText.indexOf(temp);
		bankIntro.setSpan(new ForegroundColorSpan(Color.rgb(238, 70, 52)), preIndex, preIndex + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		mIntroduce.setMovementMethod(LinkMovementMethod.getInstance());// 使可用
		mIntroduce.setText(bankIntro);

		//警告
		mWarning = (TextView)findViewById(ResourceUtils.getId(this, "tv_warning"));
		mEditText = (ClearableEditText)findViewById(ResourceUtils.getId(this, "amount_edit"));
		mEditText.setLogoDrawable(0);
		// 限制金额格式：最多两位小数，补全开头的小数点，去掉多余的前导0
		mEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Cuts off anything beyond two decimal places, so "12.345" becomes "12.34" with
				// the cursor at the end; setText fires this watcher again, and the shortened text
				// then passes unchanged.
				if (s.toString().contains(".")) {
					if (s.length() - 1 - s.toString().indexOf(".") > 2) {
						s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
						mEditText.setText(s);
						mEditText.setSelection(s.length());
					}
				}
				// A lone "." becomes "0." with the cursor placed after the point.
				if (s.toString().trim().substring(0).equals(".")) {
					s = "0" + s;
					mEditText.setText(s);
					mEditText.setSelection(2);
				}

				// A leading zero not followed by a point is cut back to just "0": typing "05"
				// leaves "0", so only forms like "0.5" can follow a leading zero.
				if (s.toString().startsWith("0")
						&& s.toString().trim().length() > 1) {
					if (!s.toString().substring(1, 2).equals(".")) {
						mEditText.setText(s.subSequence(0, 1));
						mEditText.setSelection(1);
						return;
					}
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		//对警示进行分割
		String temotTest = ResourceUtils.getString(this, "rz_tips_operate_cautious");
		// The template marks the expiry time with "xxx" and the count with "#"; miniIndex is taken
		// before replacement, so it points where the formatted time will begin. A placeholder at
		// index 0 counts as absent and takes the else branch.
		int miniIndex = temotTest.indexOf("xxx");
		if (miniIndex > 0 && mRemitModel.expireTime != null) {
			mOverdueTime = CommonUtils.formatDateTime(mRemitModel.expireTime);
			StringBuilder sb = new StringBuilder(temotTest);
			temotTest = sb.toString().replace("xxx", mOverdueTime);
			String tempText = temotTest;
			// Found after "xxx" is replaced, so this index already reflects the time's length; the
			// count span below colors the single character there, such as a times value of "3".
			int usedTimeIndex = tempText.indexOf("#");

			temotTest = tempText.replace("#", mRemitModel.times);
			warningText = new SpannableString(temotTest);
			warningText.setSpan(new ForegroundColorSpan(Color.rgb(238, 70, 52)), miniIndex, miniIndex + mOverdueTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			warningText.setSpan(new ForegroundColorSpan(Color.rgb(238, 70, 52)), usedTimeIndex, usedTimeIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else {
			// Without a usable placeholder or expiry time, both placeholders become "--" and no
			// color spans are added.
			StringBuilder textBuiler = new StringBuilder(temotTest);
			String time = textBuiler.toString().replace("xxx", "--");
			temotTest = time.replace("#", "--");
			warningText = new SpannableString(temotTest);
		}
		mWarning.setText(warningText);

		mNextBtn = (Button)findViewById(ResourceUtils.getId(this, "next_btn"));
		mNextBtn.setOnClickListener(new OnClickListener() {
			@SuppressWarnings("unused")
			@Override
			public void onClick(View v) {


					Logger.log("tao", "1");
					final String amount = mEditText.getText().toString(); // 保存起来
					usedTimes++;

					// Only non-empty input goes on; empty input shows the rz_money_not_null tip,
					// whose listener re-enables the next button.
					if (mEditText.getText() != null
							&& mEditText.getText().toString() != null
							&& mEditText.getText().toString().length() != 0) { // 不为空

						double money = Double.parseDouble(amount);
						Logger.log("tao", "2");
						// Zero or negative amounts stop here with a tip dialog, and no request is
						// sent.
						if (money <= 0) {  // 小于等于0

							CommonUtils.showTipDialog(FillAmountActivity.this, ResourceUtils.getString(FillAmountActivity.this, "rz_money_must_right"), new OnClickListener() {

								@Override
								public void onClick(View v) {   // 不用处理
								}
							}, false, ResourceUtils.getString(FillAmountActivity.this, "rz_tips_melnetec_phone_num"));
						} else { // 大于0的条件

							Logger.log("tao", "3");
							// Built from the current base URL in VerifyConstants plus the model's
							// merchantId, userId and accountNo.
							StringBuffer urll = new StringBuffer();
							urll.append(VerifyConstants.getCurrUrl());
							urll.append("/remit/remitVerify");
							urll.append("?merchantId=").append(mRemitModel.merchantId);
							urll.append("&userId=").append(mRemitModel.userId);
							urll.append("&accountNo=").append(mRemitModel.accountNo);
							// The typed text is converted by yuanToFen before it goes into
							// remitAmount; the other query values are appended without encoding.
							String newMoney = CommonUtils.yuanToFen(amount);
							urll.append("&remitAmount=").append(newMoney);

							// Guards against double submission: the flag is cleared before the
							// post and set back in both onModel and onFailure.
							if (getNextBtnClickable()) {

								setNextBtnClickable(false);


								// The response is parsed as AuthError and handed to onModel.
								postIgnorStatus(urll.toString(), true, new ModelCallback() {
									@Override
									public <T> void onModel(T model) {
										Logger.log("tao", "4");
										setNextBtnClickable(true);
										closeProgressDialog();
										AuthError error = (AuthError) model;
										String status = error.getStatus();
										final String errorMsg = error.getRespMsg();

										// Status "00" is success: a toast shows for 1000 ms, and a
										// delayed Runnable opens UploadPhotoActivity with userId,
										// merchantId and accountNo and then finishes this screen.
										if (status != null && status.equals("00")) {
											UcfToast.createWithVerticalIcon(FillAmountActivity.this,
													ResourceUtils.getStringId(FillAmountActivity.this, "rz_verify_success"),
													ResourceUtils.getDrawableId(FillAmountActivity.this, "rz_white_duigou"),
													1000).show();
											mHandler = new Handler();
											mHandler.postDelayed(new Runnable() {

												@Override
												public void run() {
													Intent intent;
													intent = new Intent(FillAmountActivity.this, UploadPhotoActivity.class);
													intent.putExtra("userId", mRemitModel.userId);
													intent.putExtra("merchantId", mRemitModel.merchantId);
													intent.putExtra("accountNo", mRemitModel.accountNo);
													startActivity(intent);
													finish();
												}
											}, 1000);
										} else if ("0".equals(error.errorTotalTimes)) {
											// Checked before the numbered statuses: when
											// errorTotalTimes is "0", the response message is
											// shown, or rz_service_busy when that message is
											// empty, and the field is left as typed.
											Logger.log("tao", "5");
											String wrongMsg = CommonUtils.isEmpty(errorMsg) ? ResourceUtils.getString(FillAmountActivity.this, "rz_service_busy"): errorMsg;
											CommonUtils.showTipDialog(FillAmountActivity.this, wrongMsg, new OnClickListener() {

												@Override
												public void onClick(View v) {
												}
											}, false, "");

										} else if (status != null && (status.equals("60010") || status.equals("60004"))) {
											Logger.log("tao", "6");
											try {
												// Remaining attempts are errorTotalTimes minus
												// errorTimes: totals 5 and 3 leave 2 and show the
												// usedtimes tip, while 5 and 5 give 0 and a dialog
												// whose button finishes the activity. A non-numeric
												// count throws, the empty catch skips both dialogs,
												// and the field is still cleared afterwards.
												int used = Integer.parseInt(error.errorTotalTimes)- Integer.parseInt(error.errorTimes);
												if (used <= 0) {
													String temp = ResourceUtils.getString(FillAmountActivity.this, "rz_tips_verify_erroor_times");
													String text = String.format(temp, Integer.parseInt(error.errorTimes));
													CommonUtils.showDialog(FillAmountActivity.this, null,
															text,
															new OnClickListener() {
																@Override
																public void onClick(View v) {
																	FillAmountActivity.this.finish();
																}
															}, true, ResourceUtils.getString(FillAmountActivity.this, "rz_tips_melnetec_phone_num"), false, null, null, null, 0);
												} else {
													String st = ResourceUtils.getString(FillAmountActivity.this, "rz_tips_verify_usedtimes");
													String tip = String.format(st, used);
													CommonUtils.showTipDialog(FillAmountActivity.this, tip, new OnClickListener() {

														@Override
														public void onClick(View v) {
														}
													}, false, ResourceUtils.getString(FillAmountActivity.this, "rz_tips_melnetec_phone_num"));
												}
											} catch (Exception e) {
											}
											// 输入号码之后。错误次数超过限制。
											mEditText.setText("");
										} else if (status != null && status.equals("60011")) { // 超过输入金额的时间限制
											// This dialog's button calls CommonUtils.exitVerify
											// instead of finishing only this screen.
											Logger.log("tao", "7");
											String st = ResourceUtils.getString(FillAmountActivity.this, "rz_tips_verify_time_out");
											CommonUtils.showDialog(FillAmountActivity.this, null,
													st,
													new OnClickListener() {
														@Override
														public void onClick(View v) {
															CommonUtils.exitVerify(FillAmountActivity.this);
														}
													}, true, ResourceUtils.getString(FillAmountActivity.this, "rz_tips_melnetec_phone_num"), false, null, null, null, 0);
											mEditText.setText("");
										} else {
											// 所有的错误消息都在这里，然后通过这里的。
											CommonUtils.showTipDialog(FillAmountActivity.this, error.getRespMsg(), new OnClickListener() {

												@Override
												public void onClick(View v) {

												}
											}, false, ResourceUtils.getString(FillAmountActivity.this, "rz_tips_melnetec_phone_num"));
											// Every non-success branch except the errorTotalTimes
											// "0" one clears the field for a fresh entry.
											mEditText.setText("");
										}

									}

									@Override
									public void onFailure(BaseModel error) {

										// A failed request only re-enables the button and hides
										// the progress dialog; no message is shown here.
										Logger.log("tao", "8");
										setNextBtnClickable(true);
										closeProgressDialog();
									}
								}, AuthError.class, true);
							}
						}

					} else {
						CommonUtils.showTipDialog(FillAmountActivity.this, ResourceUtils.getString(FillAmountActivity.this, "rz_money_not_null"), new OnClickListener
								() {

							@Override
							public void onClick(View v) {
								setNextBtnClickable(true);
							}
						}, false, ResourceUtils.getString(FillAmountActivity.this, "rz_tips_melnetec_phone_num"));
					}

			}
		});
	}
}
