/*
 * Runs the bank card step of a verification flow: it reads a RemitModel from the "data" extra and
 * a ResultReceiver from "key_receiver", then shows either the first already bound card or an input
 * field for a new card number. For a typed number, a local bin table marks the card as credit or
 * not as the user types, and validateInput rejects credit cards and bad lengths. The next button
 * first asks the server for the card bin, then (after a confirmation dialog for typed cards)
 * doSmallAmount posts the remit request. A "00" status opens FillAmountActivity with the updated
 * model and the same receiver. hasBankCards, fixed in onCreate, picks the path in every handler.
 */
package com.melnetec.plugin.verify.activity;

import com.melnetec.plugin.activity.WebAppActivity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melnetec.plugin.verify.model.AuthCardInfo;
import com.melnetec.plugin.verify.model.BaseModel;
import com.melnetec.plugin.verify.model.CardBin;
import com.melnetec.plugin.verify.model.RemitModel;
import com.melnetec.plugin.verify.request.ModelCallback;
import com.melnetec.plugin.verify.utils.BinJsonLoader;
import com.melnetec.plugin.verify.utils.CommonUtils;
import com.melnetec.plugin.verify.utils.Logger;
import com.melnetec.plugin.verify.utils.ResourceUtils;
import com.melnetec.plugin.verify.utils.VerifyConstants;
import com.melnetec.plugin.verify.views.ClickSpan;
import com.melnetec.plugin.verify.views.ClickSpan.onSpanClickListener;
import com.melnetec.plugin.verify.views.NumKeyBoard;
import com.melnetec.plugin.verify.views.NumberEditText;
import com.melnetec.plugin.verify.views.UcfTitleView;
import com.melnetec.plugin.verify.views.UcfToast;

import org.json.JSONArray;
import org.json.JSONObject;

public class CardAuthActivity extends BaseActivity {

    private TextView mUserName;
	private TextView mUserNameBind;
	private TextView mBankInfo;
	private ImageView mBankLogo;
	private Button mNextButton;
	private LinearLayout mPayInfoLayout;
	NumberEditText mEditText;
	private TextView mBankList;
	private boolean mChooseBtnCanClick = true;
	private SpannableStringBuilder mAgreeStyle;
	/**
	 * Set once in onCreate from the size of mRemitModel.bankCards; when true the input stub is
	 * never inflated, so mEditText stays null and every handler must test this flag before
	 * touching it.
	 */
	boolean hasBankCards;
	RemitModel mRemitModel;
	NumKeyBoard keyBoard;
	String mBankNo = "";
	private String mBankCode = "";
	/**
	 * Written only by the bin lookup in the text watcher and read by validateInput, so it reflects
	 * the last number that reached at least ten characters.
	 */
	boolean isCreditCard = false;
	/**
	 * Local bin table whose entries carry "bin", "sname" and "type"; loaded only for the typed
	 * card path.
	 */
	protected JSONArray mBinJson;
	Button mCheckBtn;
	Context mContext;
	/**
	 * Never used here beyond being forwarded unchanged to FillAmountActivity.
	 */
	ResultReceiver mCallback;
	private String mName = "", mId = "";
	ScrollView mScrollView;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		backBtnPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View root = LayoutInflater.from(this).inflate(ResourceUtils.getLayoutId(this, "rz_card_auther_activity"), null);
		setContentView(root);
		mContext = this;
		Intent intent = getIntent();
		if (intent != null) {
			mRemitModel = (RemitModel) intent.getSerializableExtra("data");
		}
		mCallback = (ResultReceiver) getIntent().getParcelableExtra("key_receiver");
		mName = mRemitModel.realName;
		mId = mRemitModel.cardNo;
		if (mId != null && mId.length() > 2) {
			mId = mId.substring(0, 1) + "****************" + mId.substring(mId.length() - 1, mId.length());
		}
		if (mName != null && mName.length() > 0) {
			mName = "*" + mName.substring(1, mName.length());
		}
		mScrollView =(ScrollView)findViewById(ResourceUtils.getId(mContext, "scroll_view"));
		UcfTitleView mTitleView = (UcfTitleView) findViewById(ResourceUtils.getId(this, "title"));
		mBankList = (TextView) findViewById(ResourceUtils.getId(mContext, "bank_list"));
		TextView agree = (TextView) findViewById(ResourceUtils.getId(mContext, "agreement"));
		final String string = agree.getText().toString();
		mAgreeStyle = new SpannableStringBuilder(string);
		// The click span starts at index 2, so the first two characters of the agreement text stay
		// plain and only the rest opens the user protocol page.
		mAgreeStyle.setSpan(new ClickSpan(new onSpanClickListener() {
			public void onSpanClick() {
				Intent intent = new Intent(CardAuthActivity.this, WebAppActivity.class);
				intent.putExtra("url", VerifyConstants.getCurrUrl() + "/user_protocol.jsp");
				intent.putExtra("title", ResourceUtils.getString(CardAuthActivity.this, "rz_title_user_protocol"));
				startActivity(intent);
			}
		}), 2, string.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		// ClickSpan only receives taps when the TextView uses LinkMovementMethod.
		agree.setMovementMethod(LinkMovementMethod.getInstance());
		agree.setText(mAgreeStyle);
		
		mTitleView.setTitle(ResourceUtils.getString(this, "rz_title_small_amount_validate"));
		mTitleView.setLeftClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				backBtnPressed();
			}
		});
		mCheckBtn = (Button) findViewById(ResourceUtils.getId(this, "checkbox"));
		// The agreement checkbox starts ticked, so a bound card can proceed right away.
		mCheckBtn.setSelected(true);
		mCheckBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggle first, then recompute: with a bound card the button follows the checkbox
				// alone; with a typed card it also needs at least one character, e.g. ticked but
				// empty input keeps the button disabled.
				mCheckBtn.setSelected(!mCheckBtn.isSelected());
				if (hasBankCards) {
					if (mCheckBtn.isSelected()) {
						setNextBtnState(true);
					} else {
						setNextBtnState(false);
					}
				} else {
					if (mCheckBtn.isSelected() && mEditText.getData().length() > 0) {
						setNextBtnState(true);
					} else {
						setNextBtnState(false);
					}
				}
			}

		});
		mNextButton = (Button) findViewById(ResourceUtils.getId(this, "next"));
		mNextButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The short-circuit matters: with bound cards validateInput would read the null
				// mEditText.
				if (hasBankCards || validateInput()) {
					if (mRemitModel != null && getNextBtnClickable()) {
						// The clickable flag is cleared before the request and restored in both
						// callbacks, so a second tap during the request does not start another
						// one.
						setNextBtnClickable(false);
						final String account;
						if (hasBankCards) {
							account = mRemitModel.accountNo;
						} else {
							account = mEditText.getData().toString();
						}
						StringBuffer sb=new StringBuffer();
						// Query parameters are appended to the URL as they are, with no encoding,
						// and the URL is then sent through post.
						sb.append(VerifyConstants.getCurrUrl()).append("/bank/queryCardBin").append("?");
						sb.append("merchantId=").append(mRemitModel.merchantId);
						sb.append("&accountNo=").append(account);
						post(sb.toString(), true, new ModelCallback() {

							@Override
							public void onFailure(BaseModel m) {
								setNextBtnClickable(true);
								closeProgressDialog();
							}

							@Override
							public <T> void onModel(T model) {
								setNextBtnClickable(true);
								closeProgressDialog();
								CardBin cardbin = (CardBin) model;
								String accountNo = cardbin.getAccountNo();
								String bankName = cardbin.getBankName();
								// Empty server fields fall back to the number that was sent and to
								// the model's bank name.
								if (CommonUtils.isEmpty(accountNo)) {
									accountNo = account;
								}
								if (CommonUtils.isEmpty(bankName)) {
									bankName = mRemitModel.bankName;
								}
								StringBuilder result = new StringBuilder();
								// Groups the number in fours with a space between groups;
								// "1234567890123456" gives "1234 5678 9012 3456", and a 17th digit
								// becomes a last group of one.
								for (int i = 0; i < accountNo.length(); i = i + 4) {
									if ((i + 4) < accountNo.length()) {
										result.append(accountNo.substring(i, i + 4) + " ");
									} else {
										result.append(accountNo.substring(i, accountNo.length()));
									}
								}
								// A local variable, so the field mBankNo filled by the bin lookup
								// is not changed here.
								String mBankNo = bankName + " (" + result.toString() + ")";
								String msg = ResourceUtils.getString(mContext, "rz_dialog_confirm_bank_info_small_amount") + mBankNo;
								// A typed number needs the user to confirm bank and number before
								// the remit request; a bound card goes straight on.
								if(!hasBankCards){
									CommonUtils.showTwoButtonDialog(mContext, ResourceUtils.getString(mContext, "rz_dialog_bank_info_confirm"), msg,
										ResourceUtils.getString(mContext, "rz_btn_back_to_modify"), ResourceUtils.getString(mContext, "rz_btn_confirm_right"), new OnClickListener() {
											@Override
											public void onClick(View v) {
												doSmallAmount();
											}
										}, new OnClickListener() {
											@Override
											public void onClick(View v) {
												//取消按钮不需要处理
											}
										});
									}else{
									doSmallAmount();
									}

							}
						}, CardBin.class);
					}
				}
			}
		});

		if (mRemitModel.bankCards != null && mRemitModel.bankCards.size() > 0) {
			hasBankCards = true;
			setNextBtnState(true);
			initBindedCardView();
		} else {
			hasBankCards = false;
			setNextBtnState(false);
			initUnbindedCardView();
		}
	}

	final void backBtnPressed() {
		// The first listener closes the activity; the second leaves it open.
		CommonUtils.showDialog(mContext, ResourceUtils.getString(mContext, "rz_cancel_auth"), null, null, new OnClickListener() {
			@Override
			public void onClick(View v) {
				CardAuthActivity.this.finish();
			}
		}, new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}

	/**
	 * Sends the remit request; in the typed path it also stores the typed number in
	 * mRemitModel.accountNo so the next screen receives it.
	 */
	final void doSmallAmount() {
		StringBuffer sb=new StringBuffer();
		sb.append(VerifyConstants.getCurrUrl()).append("/remit/remit");
		sb.append("?merchantId=").append(mRemitModel.merchantId);
		if (hasBankCards) {
			sb.append("&accountNo=").append(mRemitModel.accountNo);
		} else {
			sb.append("&accountNo=").append(mEditText.getData().toString());
			mRemitModel.accountNo = mEditText.getData().toString();
		}
		sb.append("&userId=").append(mRemitModel.userId);
		sb.append("&realName=").append(mRemitModel.realName);
		sb.append("&cardNo=").append(mRemitModel.cardNo);
		// Uses postIgnorStatus, and onModel checks the response status itself rather than relying
		// on a failure callback.
		postIgnorStatus(sb.toString(), true, new ModelCallback() {

			public void onFailure(BaseModel m) {
				closeProgressDialog();
			}

			@Override
			public <T> void onModel(T m) {
				closeProgressDialog();
				AuthCardInfo authInfo = (AuthCardInfo) m;
				// Only "00" moves on: the remit expiry, bank name and bank number are copied into
				// the model before it is passed along, and finish keeps back navigation from
				// returning here. Any other status shows respMsg in a dialog and stays.
				if ("00".equals(authInfo.getStatus())) {
					Intent intent = new Intent(CardAuthActivity.this, FillAmountActivity.class);
					mRemitModel.expireTime = authInfo.remitExpireTime;
					mRemitModel.bankName = authInfo.remitBankName;
					mRemitModel.bankNo = authInfo.remitBankNo;
					intent.putExtra("data", mRemitModel);
					intent.putExtra("key_receiver", mCallback);
					startActivity(intent);
					finish();
				} else {
					CommonUtils.showMessageDialog(CardAuthActivity.this, authInfo.getRespMsg(), new OnClickListener() {
						@Override
						public void onClick(View v) {
						}
					}, false, ResourceUtils.getString(CardAuthActivity.this, "rz_tips_phone_num"));

				}
			}

		}, AuthCardInfo.class, true);
	}

	/**
	 * Sets both enabled and clickable; does nothing if mNextButton has not been looked up yet.
	 */
	final void setNextBtnState(boolean enable) {
		if (mNextButton != null) {
			mNextButton.setEnabled(enable);
			mNextButton.setClickable(enable);
		}
	}

	private void setNumKeyBoard(final View viewToLoadNumKeyBoard, final NumberEditText editText) {
		Display display = getWindow().getWindowManager().getDefaultDisplay();
		keyBoard = new NumKeyBoard(this, display.getWidth(), display.getHeight() / 3, 
				true, editText);
		editText.setInputType(InputType.TYPE_NULL);
		editText.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				int inType = editText.getInputType();
				editText.setInputType(InputType.TYPE_NULL);
				editText.onTouchEvent(event);
				editText.setInputType(inType);
				keyBoard.showAtLocation(viewToLoadNumKeyBoard, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				keyBoard.setFocusable(true);
				keyBoard.update();
				return true;
			}
		});
	}

	/**
	 * Accepts 13 to 20 characters inclusive; e.g. 12 digits shows the length toast, and 16 digits
	 * last flagged as credit shows the credit card toast.
	 */
	final boolean validateInput() {
		boolean isValid = false;
		String bankNo = mEditText.getData();
		if (bankNo.length() < 13 || bankNo.length() > 20) {
			UcfToast.makeText(this, ResourceUtils.getString(this, "rz_validate_bank_no_length")).show();
		} else {
			if (isCreditCard) {
				UcfToast.makeText(this, ResourceUtils.getString(this, "rz_validate_not_support_credit_card")).show();
			} else {
				isValid = true;
			}
		}
		return isValid;
	}

	 /**
	  * Uses only the first bound card; it fills the model's accountNo and bankName only when they
	  * are empty, so values already in the model take precedence.
	  */
	 public void initBindedCardView() {
			mBankList.setVisibility(View.INVISIBLE);
			setNextBtnState(true);
			ViewStub stub = (ViewStub) findViewById(ResourceUtils.getId(this, "viewstub_show_card_info"));
			stub.inflate();
			mBankLogo = (ImageView) findViewById(ResourceUtils.getId(this, "banklogo"));
			mUserNameBind = (TextView) findViewById(ResourceUtils.getId(this, "tv_username"));
			mBankInfo = (TextView) findViewById(ResourceUtils.getId(this, "tv_bankInfo"));
			String account = mRemitModel.bankCards.get(0).getCardNo();
			String bankName = CommonUtils.isEmpty(mRemitModel.bankCards.get(0).getBankName()) ? "" : mRemitModel.bankCards.get(0).getBankName();
			if (CommonUtils.isEmpty(mRemitModel.accountNo)) {
				mRemitModel.accountNo = account;
			}
			if (CommonUtils.isEmpty(mRemitModel.bankName)) {
				mRemitModel.bankName = bankName;
			}
			if (!CommonUtils.isEmpty(mRemitModel.realName)) {
				mUserNameBind.setText(mRemitModel.realName);
			}
			StringBuffer s = new StringBuffer();
			s.append(bankName).append("\t").append(ResourceUtils.getString(this, "rz_fund_weihao")).append(account.substring(account.length() - 4));
			// The gray span covers the last bankName.length() + 7 characters; with a
			// four-character bank name the final 11 characters turn gray.
			int len = bankName.length() + 7;
			SpannableString sp = new SpannableString(s.toString());
			sp.setSpan(new ForegroundColorSpan(Color.GRAY), s.toString().length() - len, s.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			mBankInfo.setText(sp);
			// The logo is chosen from the first card's bank code.
			mBankLogo.setImageResource(CommonUtils.getBankLogoRes(this, mRemitModel.bankCards.get(0).getBankCode()));
		}
	/**
	 * Builds the typed card screen: owner name, an explanation dialog on the pay info row, a link
	 * to the supported bank list, the bin table and a text watcher that drives the next button and
	 * the credit card flag.
	 */
	public void initUnbindedCardView() {
		ViewStub stub = (ViewStub) findViewById(ResourceUtils.getId(this, "viewstub_input_card_info"));
		stub.inflate();
		mUserName = (TextView) findViewById(ResourceUtils.getId(this, "user_name"));
		mUserName.setText(ResourceUtils.getString(mContext, "rz_card_owner") + (CommonUtils.isEmpty(mRemitModel.realName) ? "" : mRemitModel.realName));
		mPayInfoLayout = (LinearLayout) findViewById(ResourceUtils.getId(this, "pay_info"));
		mPayInfoLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				CommonUtils.showMessageDialog(mContext, ResourceUtils.getString(mContext, "rz_dialog_bind_card_explaining_content"), new OnClickListener() {
					@Override
					public void onClick(View v) {
						//不需要处理
					}
				}, false, null);
			}
		});
		final String list = mBankList.getText().toString();
		// Reassigns the shared builder field, this time for the bank list link, which again starts
		// at index 2.
		mAgreeStyle = new SpannableStringBuilder(list);
		mAgreeStyle.setSpan(new ClickSpan(new onSpanClickListener() {
			@Override
			public void onSpanClick() {
				Intent intent = new Intent(CardAuthActivity.this, WebAppActivity.class);
				intent.putExtra("url", VerifyConstants.getCurrUrl() + "/bankList.html");
				intent.putExtra("title", ResourceUtils.getString(CardAuthActivity.this, "rz_title_support_bank_list"));
				startActivity(intent);
			}
		}), 2, list.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		mBankList.setMovementMethod(LinkMovementMethod.getInstance());
		mBankList.setText(mAgreeStyle);
		mBinJson = new BinJsonLoader().binJson;
		mEditText = (NumberEditText) findViewById(ResourceUtils.getId(this, "editText"));
		mEditText.setLogoDrawable(0);
		mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
		mEditText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Waits 300 ms before myHandler scrolls the form toward its bottom.
				myHandler.sendEmptyMessageDelayed(0, 300);
			}
		});
		mEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String str = mEditText.getData();
				// Same rule as the checkbox listener: non-empty input and a ticked checkbox.
				if (str.length() > 0 && mCheckBtn.isSelected()) {
					setNextBtnState(true);
				} else {
					setNextBtnState(false);
				}
				// Under ten characters no lookup runs, so isCreditCard keeps its previous value.
				if (str.length() < 10) {
					mEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(24) });
				} else {
					// The lookup reruns only when mEditText.changeStart is below 12.
					if (mEditText.changeStart < 12) {
						mEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(24) });
						JSONObject json = null;
						if (mBinJson != null) {
							// shorten the card prefix until it matches an entry of the local bin table
							String bin = str.substring(0, 10);
							while (bin.length() > 2) {
								for (int i = 0; i < mBinJson.length(); i++) {
									boolean isEqual = false;
									String bins = mBinJson.optJSONObject(i).optString("bin");
									if (bins.equals(bin)) {
										isEqual = true;
									} else {
										if (bins.indexOf("|" + bin + "|") >= 0) {
											isEqual = true;
										} else {
											if (bins.startsWith(bin + "|")) {
												isEqual = true;
											} else if (bins.endsWith("|" + bin)) {
												isEqual = true;
											}
										}
									}
									if (isEqual) {
										json = mBinJson.optJSONObject(i);
										break;
									}
								}
								// The first matching entry for the longest prefix wins.
								if (json != null) {
									break;
								}
								bin = bin.substring(0, bin.length() - 1);
							}
						}
						if (json != null) {
							mBankNo = json.optString("sname");
							// A type of "1" marks a non-credit card; any other value, including a
							// missing one, marks it as credit.
							if ("1".equals(json.optString("type"))) {
								isCreditCard = false;
							} else {
								isCreditCard = true;
							}
						} else {
							// With no match the card is treated as non-credit and the bank short
							// name is cleared.
							isCreditCard = false;
							mBankNo = "";
							Logger.log("avin", "本地卡Bin识别不出结果");
						}
					}
				}
			}
		});
	}

	Handler myHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Scrolls to the content height minus the visible scroll view height minus the footer
			// height plus 5; e.g. content 1500, view 900 and footer 95 give 1500 − 900 − 100 =
			// 500.
			int tmp = findViewById(ResourceUtils.getId(mContext, "footer")).getHeight() + 5;
			int h = findViewById(ResourceUtils.getId(mContext, "scroll_layout")).getMeasuredHeight() - findViewById(ResourceUtils.getId(mContext, "scroll_view")).getHeight() - tmp;
			mScrollView.smoothScrollTo(0, h);
		};
	};
	
}
