/*
 * Collects a debit card number for an order described by the PayGateModel passed in the "data"
 * extra. onCreate reads the result receiver and caller tag from the intent and shows the order id,
 * the amount, and the masked name and ID number. It makes the agreement and bank-list texts
 * clickable and loads the BIN JSON table. It then hands the card field and next button to listener
 * classes that each receive this activity. A bank picked on another screen comes back through
 * onActivityResult, which updates the bank code, logo, name and pay-info visibility. validateInput
 * gates the next step on card length and the credit-card flag.
 */
package com.melnetec.plugin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melnetec.plugin.model.BanksSupport;
import com.melnetec.plugin.model.PayGateModel;
import com.melnetec.plugin.verify.utils.BinJsonLoader;
import com.melnetec.plugin.utils.ResourceUtils;
import com.melnetec.plugin.utils.PayUtils;
import com.melnetec.plugin.verify.views.ClickSpan;
import com.melnetec.plugin.views.NumKeyBoard;
import com.melnetec.plugin.views.NumberEditText;
import com.melnetec.plugin.views.UcfTitleView;
import com.melnetec.plugin.verify.views.UcfToast;

import org.json.JSONArray;

public class PayActivity extends BaseActivity {
	/**
	 * Reset to true on every activity result, whatever the request.
	 */
	private boolean mChooseBtnCanClick = true;
	private static final int REQ_CHOOSE_BANK = 100;
	private TextView mOrderId;
	private ImageView mBankLogo;
	private TextView mTotalView;
	private TextView mBankName;
	private TextView mUserName;
	private TextView mUserId;
	private Button mNextButton;
	NumberEditText mEditText;
	PayGateModel mPayGate;
	ScrollView mScrollView;
	Context mContext;
	ResultReceiver mCallback;
	String mBankNo = "";
	/**
	 * Starts empty, so the first non-empty bank code returned counts as a change and clears the
	 * card field.
	 */
	private String mBankCode = "";
	String mSelectBankName = "";
	private BanksSupport mBanks;
	private LinearLayout mPayInfoLayout;
	NumKeyBoard keyBoard;
	/**
	 * When true, validateInput rejects the card even if its length is valid.
	 */
	boolean isCreditCard = false;
	/**
	 * Holds the extra keyed by BindedPayActivity's simple name; onBackPressed compares it with
	 * that name.
	 */
	String mFrom;

	protected JSONArray mBinJson;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutInflater.from(this).inflate(ResourceUtils.getLayoutId(this, "up_pay_activity"), null));
		mContext = this;
		mScrollView = (ScrollView) findViewById(ResourceUtils.getViewId(mContext, "scroll_view"));
		mCallback = getIntent().getParcelableExtra("key_receiver");
		mFrom = getIntent().getStringExtra(BindedPayActivity.class.getSimpleName());
		UcfTitleView titleView = (UcfTitleView) findViewById(ResourceUtils.getViewId(this, "title"));
		titleView.setTitle(ResourceUtils.getString(this, "up_title_input_bank"));
		titleView.setLeftClickListener(new PayBackClickListener(this));
		mBankName = (TextView) findViewById(ResourceUtils.getViewId(this, "bank_name"));
		mBankLogo = (ImageView) findViewById(ResourceUtils.getViewId(this, "bank_logo"));
		mPayInfoLayout = (LinearLayout) findViewById(ResourceUtils.getViewId(this, "pay_info"));
		TextView agreement = (TextView) findViewById(ResourceUtils.getViewId(mContext, "agreement"));
		String agreementStr = agreement.getText().toString();
		SpannableStringBuilder ssAgreement = new SpannableStringBuilder(agreementStr);
		// The span starts at index 2, so the first two characters stay plain text and the layout
		// text needs at least two characters.
		ssAgreement.setSpan(new ClickSpan(new PayAgreementSpanListener(this)), 2, agreementStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		agreement.setMovementMethod(LinkMovementMethod.getInstance());
		agreement.setText(ssAgreement);
		TextView bankList = (TextView) findViewById(ResourceUtils.getViewId(mContext, "bank_list"));
		String bankListStr = bankList.getText().toString();
		SpannableStringBuilder ssBank = new SpannableStringBuilder(bankListStr);
		ssBank.setSpan(new ClickSpan(new PayBankListSpanListener(this)), 2, bankListStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		bankList.setMovementMethod(LinkMovementMethod.getInstance());
		bankList.setText(ssBank);

		findViewById(ResourceUtils.getViewId(this, "pay_info")).setOnClickListener(new PayInfoClickListener(this));
		Intent intent = getIntent();
		if (intent != null) {
			// If the "data" extra is absent, mPayGate stays null and the order, amount, name and
			// ID steps below are skipped.
			mPayGate = (PayGateModel) intent.getSerializableExtra("data");
		}

		mOrderId = (TextView) findViewById(ResourceUtils.getViewId(this, "order_id"));
		mTotalView = (TextView) findViewById(ResourceUtils.getViewId(this, "total_count"));
		String payString = ResourceUtils.getString(this, "up_pay_amount");
		String nameStr = "";
		String idStr = "";
		if (mPayGate != null) {
			mOrderId.setText(ResourceUtils.getString(this, "up_order_id") + mPayGate.outOrderId);
			payString += PayUtils.parseAmount(mPayGate.amount, 0);
			payString += ResourceUtils.getString(this, "up_yuan");
			nameStr = mPayGate.realName;
			idStr = mPayGate.cardNo;
			// Keeps the first and last characters with 16 asterisks between, e.g. "123456789"
			// becomes "1****************9". IDs of two characters or fewer are shown unmasked.
			if (idStr.length() > 2) {
				idStr = idStr.substring(0, 1)
						+ "****************"
						+ idStr.substring(
								idStr.length() - 1,
								idStr.length());
			}
			if (nameStr.length() > 0) {
				// Replaces only the first character, e.g. "abc" becomes "*bc".
				nameStr = "*" + nameStr.substring(1, nameStr.length());
			}
		}
		mTotalView.setText(payString);
		mUserName = (TextView) findViewById(ResourceUtils.getViewId(this, "user_name"));
		mUserName.setText(nameStr);
		mUserId = (TextView) findViewById(ResourceUtils.getViewId(this, "id_card"));
		// Without a model this still shows the label with an empty ID inside the parentheses.
		mUserId.setText("(" + ResourceUtils.getString(mContext, "up_id") + idStr + ")");
		BinJsonLoader bankBinData = new BinJsonLoader();
		mBinJson = bankBinData.binJson;
		mEditText = (NumberEditText) findViewById(ResourceUtils.getViewId(this, "editText"));
		mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
		mEditText.setOnClickListener(new PayCardNumberClickListener(this));
		mEditText.addTextChangedListener(new PayCardNumberWatcher(this));
		mNextButton = (Button) findViewById(ResourceUtils.getViewId(this, "next"));
		// The button starts disabled; only a later setNextBtnState(true) lets the user continue.
		setNextBtnState(false);
		mNextButton.setOnClickListener(new PayNextClickListener(this));
	}

	/**
	 * Enabled and clickable always change together; the null check allows calls before the button
	 * is found.
	 */
	final void setNextBtnState(boolean state) {
		if (mNextButton != null) {
			mNextButton.setEnabled(state);
			mNextButton.setClickable(state);
		}
	}

	/**
	 * The keyboard spans the full display width and a third of its height, e.g. 640 px on a 1920
	 * px-tall screen. TYPE_NULL stops the system soft keyboard, so the touch listener controls
	 * input.
	 */
	private void setNumKeyBoard(final View createView, final NumberEditText inputEdt) {
		Display mDisplay = getWindow().getWindowManager().getDefaultDisplay();
		keyBoard = new NumKeyBoard(this, mDisplay.getWidth(), mDisplay.getHeight() / 3, true, inputEdt);
		inputEdt.setInputType(InputType.TYPE_NULL);
		inputEdt.setOnTouchListener(new PayKeyBoardTouchListener(this, inputEdt, createView));
	}

	/**
	 * 返回按钮按下时
	 */
	final void backBtnPressed() {
		PayUtils.showConfirmCancelDialog(mContext, ResourceUtils.getString(mContext, "up_cancel_pay"), null,
				null, new PayGiveUpConfirmListener(this), new PayGiveUpCancelListener(this));
	}

	@Override
	public void onBackPressed() {
		// A null mFrom also leads to the dialog, because equals is called on the constant name.
		if (!BindedPayActivity.class.getSimpleName().equals(mFrom)) {
			backBtnPressed();
		} else {
			finish();
		}
	}

	final boolean validateInput() {
		String bankNo = mEditText.getData();
		// Accepts 13 to 20 characters inclusive. For example, 12 or 21 digits get the length
		// toast, while 16 digits go on to the credit-card check.
		if (bankNo.length() < 13 || bankNo.length() > 20) {
			UcfToast.makeText(this, ResourceUtils.getString(this, "up_validate_bank_no_length"))
					.show();
			return false;
		} else {
			if (isCreditCard) {
				UcfToast.makeText(this, ResourceUtils.getString(this, "up_validate_not_support_credit_card")).show();
				return false;
			}
			return true;
		}
	}

	Handler myHandler = new PayScrollHandler(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Here the superclass runs first, before the request is examined.
		super.onActivityResult(requestCode, resultCode, data);
		mChooseBtnCanClick = true;
		if (requestCode == REQ_CHOOSE_BANK && resultCode == RESULT_OK) {
			String bankCode = data.getStringExtra("bankCode");
			// Choosing a different bank clears the typed card number; returning the same code
			// keeps it.
			if (!PayUtils.isEmpty(bankCode)
					&& !bankCode.equals(mBankCode)) {
				mEditText.setText("");
			}
			// The logo is looked up as a drawable named "up_" plus the code; an empty code keeps
			// the previous code and logo.
			if (!PayUtils.isEmpty(bankCode)) {
				mBankCode = bankCode;
				mBankLogo.setImageResource(ResourceUtils.getDrawableId(this,
						"up_" + bankCode));
			}
			mSelectBankName = data.getStringExtra("bankName");
			if (!PayUtils.isEmpty(mSelectBankName)) {
				mBankName.setText(mSelectBankName);
			}
			// Checks the stored code rather than the returned one. An empty result after an
			// earlier choice keeps the layout shown, and it is hidden only while no bank has been
			// chosen.
			if (!PayUtils.isEmpty(mBankCode)) {
				if (mPayInfoLayout.getVisibility() == View.GONE) {
					mPayInfoLayout.setVisibility(View.VISIBLE);
				}
			} else {
				mPayInfoLayout.setVisibility(View.GONE);
			}
		}
	}
}
