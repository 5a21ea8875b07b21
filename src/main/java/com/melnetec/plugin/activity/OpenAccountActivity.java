/*
 * Opens an account on the first top-up, and its main work is taking the result of a bank-selection
 * screen. onCreate loads a layout looked up by name through ResourceUtils and then runs initData
 * and initView. onActivityResult copies the returned bank name, code and list into fields and
 * shows the name and logo. It writes the name into the shared PayGateModel. It then recomputes
 * whether the next button is usable. Pressing back never closes the screen directly; it shows a
 * confirm/cancel dialog whose two listener objects receive this activity.
 */
package com.melnetec.plugin.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnetec.plugin.model.BankModel;
import com.melnetec.plugin.model.PayGateModel;
import com.melnetec.plugin.verify.utils.Logger;
import com.melnetec.plugin.utils.ResourceUtils;
import com.melnetec.plugin.utils.PayUtils;
import com.melnetec.plugin.views.NumberEditText;
import com.melnetec.plugin.views.PhoneEditText;
import com.melnetec.plugin.views.UcfTitleView;

import java.util.ArrayList;

import org.json.JSONArray;

/*
 * 	开通账户(首次充值)
 */
public class OpenAccountActivity extends BaseActivity{

	private Intent mIntent;
	private String bankName;
	private String bankCode;
	private String cardNo;
	private String bankCardNo;
	private String userName;
	private String mIsCardNum;
	private TextView mTv_bank_icon;
	private TextView mTv_bank_name;
	private TextView mTv_card_number;
	private Button mNextButton;
	private LinearLayout mly_select_bank;
	/**
	 * Request code for the bank-selection screen; only results for this code are handled below.
	 */
	private final int SELECT_BANK = 10022;// 选择银行卡requestCode

	private LinearLayout mHasCardLayout;
	private LinearLayout mNoCardLayout;
	private TextView mIDNumber;
	private TextView mUserNname;
	private TextView mTv_select_bank;
	private PhoneEditText mPhone_number_edittext;
	private NumberEditText mCard_number_edittext;
	/**
	 * The bank-selection screen must return this code, not RESULT_OK, or onActivityResult ignores
	 * its data.
	 */
	public static final int resultCode_selectBank = 1121;// 选择银行卡返回码

	private UcfTitleView mTitleView;

	ArrayList<BankModel> bankList;
	
	Context mContext;
	ResultReceiver mCallback;
	private PayGateModel payGateModel;
	protected JSONArray mBinJson;
	
	private static final String LTAG="ouou";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(ResourceUtils.getLayoutId(this,"up_open_account_activity"));
		initData();
		initView();
	}

	private void initView() {
	}

	private void initData() {
	}
	
	/**
	 * Enabled and clickable always change together; the null check makes the call harmless before
	 * the button has been looked up.
	 */
	private void setNextBtnState(boolean stateSelected) {
		if (mNextButton != null) {
			mNextButton.setEnabled(stateSelected);
			mNextButton.setClickable(stateSelected);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case SELECT_BANK:
			if (resultCode == resultCode_selectBank) {
				if (null != data) {
					bankName = data.getStringExtra("bankName");
					bankCode = data.getStringExtra("bankCode");
					bankList = data.getParcelableArrayListExtra("bankList");
					// An empty or missing name leaves the previous label and model value in place,
					// though the bankName field itself is already overwritten.
					if (!PayUtils.isEmpty(bankName)) {
						mTv_select_bank.setText(bankName);
						payGateModel.bankName = bankName;
					}
					if (!PayUtils.isEmpty(bankCode)) {
						// A result of 0 means no drawable was found for the code, and the current
						// logo is then kept.
						int drawableId = PayUtils.getBankResourceId(mContext, bankCode);
						Logger.debug(LTAG, "ououdrawableid:"+drawableId);
						if (drawableId != 0) {
							Drawable bankLogoDrawable = mContext.getResources().getDrawable(drawableId);
							Logger.debug("tao", "ououbankLogoDrawable:"+bankLogoDrawable);
							mTv_bank_icon.setBackgroundDrawable(bankLogoDrawable);
						}
					}
					// Enables next only when the phone text is longer than 10 characters, the card
					// text is not empty and bankName is not empty. For example, 11 phone digits,
					// any card digit and a returned bank name enable it. A result without a bank
					// name disables it even if a bank was chosen before.
					if(mPhone_number_edittext.getData().toString().length()>10&&mCard_number_edittext.getData().toString().length()>0
							&&(bankName!=null&&bankName.length()>0)){
						setNextBtnState(true);
					}else{
						setNextBtnState(false);
					}
				}
			}
			
			break;
		default:
			break;
		}
		// The superclass is called after the switch, for every request code.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// Instead of finishing, asks for confirmation through giveupPay.
		giveupPay();
	}

	private void giveupPay() {
		PayUtils.showConfirmCancelDialog(mContext, ResourceUtils.getString(mContext, "up_cancel_withdrawal"),null,null,
				new OpenAccountGiveUpConfirmListener(this), new OpenAccountGiveUpCancelListener(this));
	}
}
