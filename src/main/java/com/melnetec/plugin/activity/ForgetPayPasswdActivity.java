/*
 * Collects a card number, real name and ID number so the user can recover a payment password, then
 * requests an SMS code and hands over to the code-entry screen. onCreate reads the ResultReceiver,
 * the PayGateModel and the FROMFUND flag from the intent, wires the views and ends with init,
 * which decides whether the card-number field is shown. A shared text listener and the agreement
 * check-box enable the next button; its click runs validateInput and then getSmsCode, which posts
 * to /sms/sendSMS and on success starts PostCodeActivity for a result. onActivityResult turns
 * RESULT_OK into a success notice on mCallback and closes the screen, while the back paths show a
 * give-up dialog. The ID and card fields take input from the in-layout keypad mBinKeyBoard instead
 * of the system keyboard.
 */
package com.melnetec.plugin.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melnetec.plugin.model.BankInfor;
import com.melnetec.plugin.model.BaseModel;
import com.melnetec.plugin.verify.model.CardBin;
import com.melnetec.plugin.model.PayGateModel;
import com.melnetec.plugin.net.ResultCallback;
import com.melnetec.plugin.utils.Constants;
import com.melnetec.plugin.verify.utils.Logger;
import com.melnetec.plugin.utils.PayUtils;
import com.melnetec.plugin.utils.ResourceUtils;
import com.galrono.firstp2p.view.ClearableEditText;
import com.melnetec.plugin.verify.views.ClickSpan;
import com.melnetec.plugin.verify.views.IDCardEditText;
import com.melnetec.plugin.views.MyKeyboardWindow;
import com.melnetec.plugin.views.NumberEditText;
import com.melnetec.plugin.views.UcfTitleView;
import com.melnetec.plugin.verify.views.UcfToast;

import java.util.ArrayList;

/**
 * <p>Description:     填写卡信息页面               </p>
 */
@SuppressLint("DefaultLocale")
public class ForgetPayPasswdActivity extends BaseActivity{
    /**
     * Set to the activity itself as the first step of onCreate; the dialogs, toasts and resource
     * lookups below all use it.
     */
    Context                    mContext;
    /**
     * Read from the "data" extra and possibly null; supplies merchantId, mobileNo, accountNo,
     * realName, cardNo and bankCards to the rest of the screen.
     */
    PayGateModel               mPayGate;
    /**
     * Agreement check-box; it starts selected, and its selected state is one of the conditions for
     * enabling the next button.
     */
    Button                     mCheckBtn;
    /**
     * Visible only when init finds a card to verify against; that visibility also decides the
     * "use_binded_card" flag sent to PostCodeActivity.
     */
    NumberEditText             mBankEdit;
    IDCardEditText             mIdEdit;
    ClearableEditText          mNameEdit;

    /**
     * When empty, the bank-code comparison in validateCardBinAndSendSms is skipped.
     */
    String                     mBankCode = "";

    private TextView           mTVBankLine;
    private Button             mNextButton;
    private UcfTitleView    mTitleView;
    private TextView           mBankTipView;
    /**
     * Request code that lets onActivityResult recognise the PostCodeActivity result.
     */
    private static final int REQ_REGET_PAY_PW = 101;
    /**
     * From the "FROMFUND" extra, default false; init uses it to choose between accountNo and the
     * bound-card list, and it is forwarded to PostCodeActivity.
     */
    boolean fromFund;
    /**
     * Custom keypad looked up in onCreate and attached to whichever of the ID or card fields has
     * focus.
     */
    MyKeyboardWindow           mBinKeyBoard;

    /**
     * Receiver from the "key_receiver" extra; it is forwarded to PostCodeActivity and told of
     * success in onActivityResult.
     */
    ResultReceiver              mCallback;
    /**
     * Bound cards from mPayGate; init reads only the first entry.
     */
    private ArrayList<BankInfor> mBindedBanks;

    /**
     * 返回按钮事件
     * */
    final void backBtnPressed() {
        // The confirm listener reports that the user gave up; the second listener has an empty
        // body, so that choice adds nothing beyond the dialog's own behaviour.
        PayUtils.showConfirmCancelDialog(mContext,
                ResourceUtils.getString(mContext, "up_dialog_giveup_findback_passwd"),
                null,
                null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // Reads the receiver from the same "key_receiver" extra that filled
                        // mCallback.
                        PayUtils.notifyGiveUpPay(getIntent().<ResultReceiver>getParcelableExtra("key_receiver"),
                                mContext);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                    }
                });
    }

    /**
     * In fund mode the account number decides everything; otherwise the first bound card does.
     * Without a card, the card field and its divider are hidden and the generic prompt is shown.
     */
    private void init(){
        if(fromFund) {
            boolean noAccount = PayUtils.isEmpty(mPayGate.accountNo);
            if (noAccount) {
                mBankTipView.setText(ResourceUtils.getString(mContext, "up_input_info_get_pw"));
            }
            mBankEdit.setVisibility(noAccount ? View.GONE : View.VISIBLE);
            mTVBankLine.setVisibility(noAccount ? View.GONE : View.VISIBLE);
            // The length check keeps substring(length - 4) from starting below zero; e.g.
            // "6222021234567890" (16 chars) shows substring(12, 16) = "7890". Numbers of one to
            // three characters still show the field but leave mBankNum empty, so validateInput
            // skips the card match.
            if(!noAccount && mPayGate.accountNo.length() > 3){
                mBankNum = mPayGate.accountNo;
                int length = mPayGate.accountNo.length();
                mBankTipView.setText(ResourceUtils.getString(mContext, "up_please_tail") + mPayGate.accountNo.substring(length - 4, length) + ResourceUtils.getString(mContext, "up_card_info"));
            }
        }else{

            // A null list and an empty list are both treated as having no card.
            boolean noAccount = null == mBindedBanks || mBindedBanks.size() == 0;
            if (noAccount) {
                mBankTipView.setText(ResourceUtils.getString(mContext, "up_input_info_get_pw"));
            }
            mBankEdit.setVisibility(noAccount ? View.GONE : View.VISIBLE);
            mTVBankLine.setVisibility(noAccount ? View.GONE : View.VISIBLE);
            // A null card number on the first bound card shows the card field with the default tip
            // and no expected value.
            if(!noAccount && mBindedBanks.get(0).getCardNo() != null && mBindedBanks.get(0).getCardNo().length() > 3) {
                mBankNum = mBindedBanks.get(0).getCardNo();
                int length = mBindedBanks.get(0).getCardNo().length();
                mBankTipView.setText(ResourceUtils.getString(mContext, "up_please_tail") + mBindedBanks.get(0).getCardNo().substring(length - 4, length) + ResourceUtils.getString(mContext, "up_card_info"));
            }
        }
    }

    /**
     * Sets enabled and clickable together; the null check makes it a no-op until onCreate has
     * looked up the button.
     */
    final void setNextBtnState(boolean enable){
        if(mNextButton != null){
            mNextButton.setEnabled(enable);
            mNextButton.setClickable(enable);
        }
    }

    /**
     * Full card number the user must retype, filled by init; when empty, the typed card is not
     * compared.
     */
    private String mBankNum = "";
    /**
     * When true, validateInput rejects the input with the credit-card message.
     */
    private boolean isCreditCard = false;
    /**
     * Expected name and ID number taken from mPayGate in onCreate; an empty string means that
     * field is not compared.
     */
    private String mRealName = "";
    private String mCardNo = "";
    /**
     * 校验输入框信息
     * @return if input content is ok, return true ;otherwise , false
     */
    @SuppressLint("DefaultLocale")
	final boolean validateInput(){
        String bankId = mBankEdit.getData();
        Logger.debug("dev", "bankId:" + bankId +",mBankNum:"+ mBankNum);
        String cardId = mIdEdit.getData();

        // Applies only while the card field is on screen: 13 to 20 characters pass, so 12 fails
        // and 19 passes.
        if (mBankEdit.isShown() && (bankId.length() < 13 || bankId.length() > 20)) {
            UcfToast.makeText(ForgetPayPasswdActivity.this,
                    ResourceUtils.getString(ForgetPayPasswdActivity.this, "up_validate_bank_no_length")).show();
            return false;
        }

        // The typed number must equal the expected card exactly; a visible field with no expected
        // number passes.
        if(!PayUtils.isEmpty(mBankNum) && mBankEdit.getVisibility() == View.VISIBLE && !mBankNum.equals(bankId)){
            UcfToast.makeText(mContext,
                    ResourceUtils.getString(ForgetPayPasswdActivity.this, "up_validate_bank_identity_check_failed")).show();
            return false;
        }

        if(isCreditCard){
            UcfToast.makeText(ForgetPayPasswdActivity.this,
                    ResourceUtils.getString(ForgetPayPasswdActivity.this, "up_validate_not_support_credit_card")).show();
            return false;
        }

        // An exact, case-sensitive match against the name on record.
        if(!"".equals(mRealName) && !mNameEdit.getText().toString().equals(mRealName)){
            UcfToast.makeText(ForgetPayPasswdActivity.this,
                    ResourceUtils.getString(ForgetPayPasswdActivity.this, "up_validate_bank_identity_check_failed")).show();
            return false;
        }

        // The ID number must be 18 characters before PayUtils.isValidIdCard is asked to check it.
        if (cardId.length() != 18) {
            UcfToast.makeText(ForgetPayPasswdActivity.this,
                    ResourceUtils.getString(ForgetPayPasswdActivity.this, "up_validate_id_card_length")).show();
            return false;
        }

        if(!PayUtils.isValidIdCard(cardId) ){
            UcfToast.makeText(ForgetPayPasswdActivity.this,
                    ResourceUtils.getString(ForgetPayPasswdActivity.this, "up_validate_valid_id_card")).show();
            return false;
        }

        // Case-insensitive, so a trailing letter in the ID number matches whether it was typed
        // upper- or lower-case.
        if(!"".equals(mCardNo) && !mIdEdit.getData().toString().equalsIgnoreCase(mCardNo)){
            UcfToast.makeText(ForgetPayPasswdActivity.this,
                    ResourceUtils.getString(ForgetPayPasswdActivity.this, "up_validate_bank_identity_check_failed")).show();
            return false;
        }

        return true;
    }

    /**
     * 发送短信验证码
     * */
    public void getSmsCode() {
        // Turned off for the duration of the request and turned back on in both callbacks, so the
        // next button's getNextBtnClickable guard blocks a second request meanwhile.
        setNextBtnClickable(false);
        {
            StringBuffer strBuff = new StringBuffer();
            // The query string is built by plain concatenation; the values are appended as they
            // stand.
            strBuff.append(Constants.getBaseUrl()).append("/sms/sendSMS").append("?");
            strBuff.append("merchantId=").append(mPayGate.merchantId);

            String mobileNum = mPayGate.mobileNo;
          
            Logger.debug("dev", " ##phoneNum:" + mobileNum);
            strBuff.append("&mobileNo=").append(mobileNum);
            // A final copy so the anonymous callback below can capture the number it forwards.
            final String final_mobile_no = mobileNum;

            post(strBuff.toString(), true, new ResultCallback() {
                @Override
                public void onFailure(BaseModel reslultModel) {
                    setNextBtnClickable(true);
                    closeProgressDialog();
                }

                @Override
                public <T> void onModel(T model) {

                    setNextBtnClickable(true);
                    closeProgressDialog();
                    // On success, the code-entry screen gets the pay model, the fund flag, the
                    // receiver, the phone number and the typed card.
                    Intent postCodeIntent = new Intent(ForgetPayPasswdActivity.this,
                            PostCodeActivity.class);
                    postCodeIntent.putExtra("data", mPayGate);
                    postCodeIntent.putExtra("FROMFUND", fromFund);
                    postCodeIntent.putExtra("key_receiver",mCallback);
                    // The card field is visible only when init found a card, so this flag tells
                    // the next screen whether a card was verified.
                    if(mBankEdit.getVisibility() == View.VISIBLE){
                        postCodeIntent.putExtra("use_binded_card", true);
                    } else {
                        postCodeIntent.putExtra("use_binded_card", false);
                    }
                    postCodeIntent.putExtra("key_mobile_no", final_mobile_no);
                    postCodeIntent.putExtra("key_card_num", mBankEdit.getData().toString());

                    // The result comes back to onActivityResult under REQ_REGET_PAY_PW.
                    startActivityForResult(
                            postCodeIntent,
                            REQ_REGET_PAY_PW);


                }

            }, BaseModel.class);
        }
    }

    /**
     * Looks up the card BIN of the typed number, then shows a blocking dialog or goes on to
     * getSmsCode. Nothing is sent when mPayGate is null.
     */
    public void validateCardBinAndSendSms(){

        if (null != mPayGate) {
            StringBuffer strBuff = new StringBuffer();
            strBuff.append(Constants.getBaseUrl()).append("/bank/queryCardBin").append("?");
            strBuff.append("merchantId=").append(mPayGate.merchantId);
            strBuff.append("&accountNo=").append(mBankEdit.getData());
            post(strBuff.toString(), true, new ResultCallback() {
                @Override
                public void onFailure(BaseModel reslultModel) {
                    setNextBtnClickable(true);
                    closeProgressDialog();
                }

                @Override
                public <T> void onModel(T model) {
                    setNextBtnClickable(true);
                   closeProgressDialog();
                    // The post call was given CardBin.class, and the cast relies on that type.
                    CardBin bin = (CardBin) model;
                    String bankCode = bin.getBankCode();
                    String cardType = bin.getCardType();
                    // The bank-code check comes first and is case-insensitive. Otherwise, any
                    // non-empty card type other than "4" gets the credit-card dialog, while "4" or
                    // an empty type goes on to getSmsCode. Both dialog listeners have empty
                    // bodies.
                    if (!PayUtils.isEmpty(mBankCode) && !mBankCode.equalsIgnoreCase(bankCode)) {
                        PayUtils.showSingleButtonDialog(mContext, ResourceUtils.getString(mContext, "up_validate_bankcode_not_same"), new View.OnClickListener(){
                            @Override
                            public void onClick(View v) {	
                            }
                          }, false, null);
                    } else if(!PayUtils.isEmpty(cardType) && !"4".equals(cardType)){
                        PayUtils.showSingleButtonDialog(mContext, ResourceUtils.getString(mContext, "up_validate_not_support_credit_card"), new View.OnClickListener(){
                            @Override
                            public void onClick(View v) {	
                            }
                          }, false, null);
                    } else {
                        getSmsCode();
                    }
                }
            }, CardBin.class);
        }
    }

    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2) {    	
    	super.onActivityResult(arg0, arg1, arg2);
    	
    	// Only a RESULT_OK for this request ends the screen; any other result leaves the form in
    	// place for another try.
    	if(arg0 == REQ_REGET_PAY_PW && arg1 == RESULT_OK)
    	{
    		PayUtils.notifyPaySucceed(mCallback,mContext);
    		finish();
    	}
    }
    
    @Override
    public void onBackPressed() {
        // The hardware back key goes through the same give-up dialog as the title-bar back button
        // instead of finishing at once.
        backBtnPressed();
    }

    /**
     * Focus listener for the ID field. On focus it hides the system keyboard and, 350 ms later,
     * shows the keypad in character mode bound to the field. On blur it hides the keypad unless
     * the ID or card field still has focus.
     */
    public View.OnFocusChangeListener keyOnFocusChangeListener = new View.OnFocusChangeListener() {
        final ForgetPayPasswdActivity activity = ForgetPayPasswdActivity.this;
        @Override
        public void onFocusChange(final View v, boolean hasFocus) {
           if(hasFocus){
               if(v instanceof ClearableEditText){
                   ((ClearableEditText)v).updateClearDrawable();
               }
               // 隐藏系统键盘
               InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
               imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
               // Posted to the view's queue, so the keypad appears 350 ms after the system
               // keyboard was asked to hide.
               v.postDelayed(new Runnable() {
                   public void run() {
                       if(v == mIdEdit){
                           mBinKeyBoard.setXMode(MyKeyboardWindow.X_MODE_CHARACTER);
                       }else {
                           mBinKeyBoard.setXMode(MyKeyboardWindow.X_MODE_NONE);
                       }
                       mBinKeyBoard.setVisibility(View.VISIBLE);
                       mBinKeyBoard.setInputEditText((EditText) v);
                   }
               }, 350);
           }else{
               if(v instanceof ClearableEditText){
                   ((ClearableEditText)v).hideClearDrawable();
                   // 隐藏系统键盘
                   InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                   imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
               }
               // Moving focus between the ID and card fields leaves the keypad showing; the empty
               // branch means nothing changes in that case.
               if(mIdEdit.isFocused() || mBankEdit.isFocused()){

               }else{
                   mBinKeyBoard.setVisibility(View.GONE);
               }
           }
        }
    };

    /**
     * Focus listener attached to the card field in onCreate. It works like the ID listener, but it
     * sets X_MODE_NONE only when v is the ID field; otherwise the keypad keeps whatever mode it
     * already has.
     */
    public View.OnFocusChangeListener keyOnFocusChangeListener2 = new View.OnFocusChangeListener() {
        final ForgetPayPasswdActivity activity = ForgetPayPasswdActivity.this;
        @Override
        public void onFocusChange(final View v, boolean hasFocus) {
            if(hasFocus){
                if(v instanceof ClearableEditText){
                    ((ClearableEditText)v).updateClearDrawable();
                }
                // 隐藏系统键盘
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                v.postDelayed(new Runnable() {
                    public void run() {
                        if(v == mIdEdit){
                            mBinKeyBoard.setXMode(MyKeyboardWindow.X_MODE_NONE);
                        }
                        mBinKeyBoard.setVisibility(View.VISIBLE);
                        mBinKeyBoard.setInputEditText((EditText) v);
                    }
                }, 350);
            }else{
                if(v instanceof ClearableEditText){
                    ((ClearableEditText)v).hideClearDrawable();
                    // 隐藏系统键盘
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                if(mIdEdit.isFocused() || mBankEdit.isFocused()){

                }else{
                    mBinKeyBoard.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Click listener for the ID field. It brings the keypad back only while it is GONE, so tapping
     * the field while the keypad is open does nothing more.
     */
    public View.OnClickListener keyOnClickListener = new View.OnClickListener() {
        final ForgetPayPasswdActivity activity = ForgetPayPasswdActivity.this;
        @Override
        public void onClick(final View v) {
            // 隐藏系统键盘
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

            if (mBinKeyBoard.getVisibility() == View.GONE) {
                // 显示自定义银行卡键盘
                v.postDelayed(new Runnable() {
                    public void run() {
                        mBinKeyBoard.setVisibility(View.VISIBLE);
                        if (v == mIdEdit) {
                            mBinKeyBoard.setXMode(MyKeyboardWindow.X_MODE_CHARACTER);
                        }else {
                            mBinKeyBoard.setXMode(MyKeyboardWindow.X_MODE_NONE);
                        }
                        mBinKeyBoard.setInputEditText((EditText) v);
                    }
                }, 350);
            }
        }
    };

    /**
     * Click listener for the card field; its mode handling matches keyOnFocusChangeListener2.
     */
    public View.OnClickListener keyOnClickListener2 = new View.OnClickListener() {
        final ForgetPayPasswdActivity activity = ForgetPayPasswdActivity.this;
        @Override
        public void onClick(final View v) {
            // 隐藏系统键盘
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

            if (mBinKeyBoard.getVisibility() == View.GONE) {
                // 显示自定义银行卡键盘
                v.postDelayed(new Runnable() {
                    public void run() {
                        mBinKeyBoard.setVisibility(View.VISIBLE);
                        if (v == mIdEdit) {
                            mBinKeyBoard.setXMode(MyKeyboardWindow.X_MODE_NONE);
                        }
                        mBinKeyBoard.setInputEditText((EditText) v);
                    }
                }, 350);
            }
        }
    };

    @Override
    protected void onCreate(Bundle arg0) {
        // The extras are read before the views are wired, and init runs last because it needs
        // mBankEdit, mTVBankLine and mBankTipView to be found first.
        super.onCreate(arg0);
        mContext = this;
        setContentView(ResourceUtils.getLayoutId(this, "up_fill_card_info_activity"));
        mCallback = getIntent().<ResultReceiver>getParcelableExtra("key_receiver");
        mPayGate = (PayGateModel) getIntent().getSerializableExtra("data");

        // Without a pay model, the expected name, ID and card list stay empty or null, so
        // validateInput compares none of them.
        if (null != mPayGate) {
            mRealName = mPayGate.realName;
            mCardNo = mPayGate.cardNo; 
            mBindedBanks = mPayGate.bankCards;
        }
        fromFund = getIntent().getBooleanExtra("FROMFUND", false);
        mTitleView = (UcfTitleView) findViewById(ResourceUtils.getId(this, "title"));
        mTitleView.setTitle(ResourceUtils.getString(mContext,"up_btn_forget"));
        mBankTipView = (TextView)findViewById(ResourceUtils.getId(this,"input_card_info_view"));

        mTitleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                backBtnPressed();
            }
        });

        mCheckBtn = (Button) findViewById(ResourceUtils.getId(this, "checkbox"));
        mCheckBtn.setSelected(true);
        mCheckBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckBtn.setSelected(!(mCheckBtn.isSelected()));

                // Decides whether the card field is required from accountNo alone, whatever the
                // fund flag, then recomputes the next-button state after the toggle.
                boolean noAccount = PayUtils.isEmpty(mPayGate.accountNo);
                if(noAccount){
                    if (mCheckBtn.isSelected() && mNameEdit.getText().toString().length() > 0 && mIdEdit.getData().length() > 0)
                    {
                        setNextBtnState(true);
                    } else {
                        setNextBtnState(false);;
                    }
                }else{
                    if (mCheckBtn.isSelected() && mBankEdit.getData().length() > 0 && mNameEdit.getText().toString().length() > 0 && mIdEdit.getData().length() > 0)
                    {
                        setNextBtnState(true);
                    } else {
                        setNextBtnState(false);
                    }
                }
            }
        });

        TextView unionPayTv = (TextView) findViewById(ResourceUtils.getId(this, "agreement"));
        String tv = unionPayTv.getText().toString();

        SpannableStringBuilder ssb = new SpannableStringBuilder(tv);
        // Only characters from index 2 to the end are clickable; tapping them opens WebAppActivity
        // on the user-protocol page with its title.
        ssb.setSpan(new ClickSpan(new ClickSpan.onSpanClickListener() {	
			@Override
			public void onSpanClick() {
                Intent intent = new Intent(
                        mContext,
                        WebAppActivity.class);
                intent.putExtra("url", Constants.getBaseUrl() + "/user_protocol.jsp");
                intent.putExtra("title", ResourceUtils.getString(mContext, "up_title_user_protocol"));
                startActivity(intent);
			}
		}), 2, tv.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is what passes taps on the TextView through to the ClickSpan.
        unionPayTv.setMovementMethod(LinkMovementMethod.getInstance());
        unionPayTv.setText(ssb);

        mBankEdit = (NumberEditText) findViewById(ResourceUtils.getId(this, "bank_num"));
        mBankEdit.setLogoDrawable(0);
        mTVBankLine = (TextView) findViewById(ResourceUtils.getId(this, "bank_num_line"));
        mNameEdit = (ClearableEditText) findViewById(ResourceUtils.getId(this, "name_view"));
        mNameEdit.setLogoDrawable(0);
        mIdEdit = (IDCardEditText) findViewById(ResourceUtils.getId(this, "id_view"));
        mIdEdit.setLogoDrawable(0);

        ClearableEditText.TextChangedListener textListener = new ClearableEditText.TextChangedListener() {
            @Override
            public void onTextChanged() {
                // One listener is shared by all three fields. The card field counts only while it
                // is shown, so with no card the check-box, name and ID are enough.
                if (mCheckBtn.isSelected() && (!mBankEdit.isShown() || mBankEdit.getText().length() != 0) && mNameEdit.getText().length() != 0 && mIdEdit.getText().length() != 0) {
                    setNextBtnState(true);
                } else {
                    setNextBtnState(false);

                }
            }
        };
        mBankEdit.setOnTextChangedListener(textListener);
        mIdEdit.setOnTextChangedListener(textListener);
        mNameEdit.setOnTextChangedListener(textListener);
        mNextButton = (Button) findViewById(ResourceUtils.getId(this, "next_btn"));

        mNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs first so its toasts appear, and getNextBtnClickable stays false
                // while an SMS request is in flight.
                if(validateInput() && getNextBtnClickable()){
                    getSmsCode();
                }
            }
        });
        mBinKeyBoard = (MyKeyboardWindow) findViewById(ResourceUtils.getId(this, "bin_keyboard"));

        mIdEdit.setOnFocusChangeListener(keyOnFocusChangeListener);
        mIdEdit.setOnClickListener(keyOnClickListener);
        mBankEdit.setOnFocusChangeListener(keyOnFocusChangeListener2);
        mBankEdit.setOnClickListener(keyOnClickListener2);

        // 软键盘的弹出代码
        final View.OnFocusChangeListener onFocusChangeListener = mNameEdit.getOnFocusChangeListener();
        mNameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            final ForgetPayPasswdActivity activity = ForgetPayPasswdActivity.this;
            @Override
            public void onFocusChange(final View v, boolean hasFocus) {
                onFocusChangeListener.onFocusChange(v, hasFocus);
                if (hasFocus) {
                    v.postDelayed(new Runnable() {
                        public void run() {
                            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(v, 0);
                        }
                    }, 200);
                }
            }
        });

        // Takes the system keyboard away from the ID and card fields, leaving the custom keypad as
        // their input.
        PayUtils.disableSoftKeyboard(mIdEdit);
        PayUtils.disableSoftKeyboard(mBankEdit);

        // Runs last, once mPayGate, fromFund, mBindedBanks and the views it touches are all set.
        init();
    }
}
