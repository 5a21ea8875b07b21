/*
 * Runs the first step of fast-pay verification: it shows the account's bound card or collects a
 * new card number and phone, then hands payment results back to the caller. onCreate sets the
 * layout and calls initData, which reads a FastPayModel and a ResultReceiver from the launching
 * Intent, and then initView, which inflates one of two ViewStubs. If the model has an account
 * number or a non-empty card list, the card-info view is inflated; otherwise the card entry form
 * is. Both paths attach listener helpers that receive this activity and work through shared fields
 * such as mPhoneText, mCheckBtn, mEditText and the next button's enabled state. onActivityResult
 * reacts to the payment result either by posting an order query or by sending -1 through mCallback
 * and finishing.
 */
package com.melnetec.plugin.verify.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.InputType;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melnetec.plugin.verify.model.BaseModel;
import com.melnetec.plugin.verify.model.FastPayModel;
import com.melnetec.plugin.verify.utils.VerifyConstants;
import com.melnetec.plugin.verify.utils.BinJsonLoader;
import com.melnetec.plugin.verify.utils.Logger;
import com.melnetec.plugin.verify.utils.ResourceUtils;
import com.melnetec.plugin.verify.utils.CommonUtils;
import com.melnetec.plugin.verify.views.ClickSpan;
import com.melnetec.plugin.verify.views.NumberEditText;
import com.melnetec.plugin.verify.views.PhoneEditText;
import com.melnetec.plugin.verify.views.UcfTitleView;
import com.melnetec.plugin.verify.views.UcfToast;

import org.json.JSONArray;

/**
 * 快捷支付认证的第一个页面activity
 * 包含快捷支付账号的一些相关信息，并收集卡号和银行预留手机号，以进一步提交数据进行认证
 */

public class FastPayVerifyActivity extends BaseActivity {

    private static final String LTAG = FastPayVerifyActivity.class.getSimpleName();
    /**
     * Filled from the "data" extra; initData, initView and both view builders read its fields
     * directly, so the launching Intent is expected to carry it.
     */
    FastPayModel mFastPayModel;
    Context mContext;

    /**
     * isUnionPay keeps "" unless the model supplies a non-empty value; only "1" counts as UnionPay
     * in initBindedView.
     */
    String mBankNo = "", mAccountNo = "", isUnionPay = "";
    private UcfTitleView titleView;
    private Button mNextButton;
    ScrollView mScrollView;
    /**
     * Reused: on the entry path it ends up holding the bank-list text, not the agreement text.
     */
    SpannableStringBuilder agreementText;

    private ViewStub mBindedView;
    private ImageView mBankLogo;
    private TextView mUserNameBind;
    private TextView mBankInfo;
    PhoneEditText mPhoneText;

    private ViewStub mUnBindedView;
    private TextView mUserName;
    private LinearLayout mPayInfoLayout;
    Button mCheckBtn;
    /**
     * Comes from the "key_receiver" extra; the fail and cancel results send code -1 with a
     * "respMsg" string to it.
     */
    ResultReceiver mCallback;
    /**
     * Set only on the entry path, so it stays null when the card-info view is shown.
     */
    protected JSONArray mBinJson;
    private TextView mBankList;
    NumberEditText mEditText;
    private String mBankCode = "";
    boolean isCreditCard = false;
    Handler myHandler = new FastPayScrollHandler(this);

    /**
     * 初始化已绑卡信息
     */
    private void initBindedView() {
        // The stub must be inflated before the lookups below, because those views exist only in
        // the stub's layout.
        mBindedView = (ViewStub) findViewById(ResourceUtils.getId(mContext, "viewstub_show_card_info"));
        mBindedView.inflate();
        mBankLogo = (ImageView) findViewById(ResourceUtils.getId(FastPayVerifyActivity.this, "banklogo"));
        mUserNameBind = (TextView) findViewById(ResourceUtils.getId(FastPayVerifyActivity.this, "tv_username"));
        mBankInfo = (TextView) findViewById(ResourceUtils.getId(FastPayVerifyActivity.this, "tv_bankInfo"));
        mPhoneText = (PhoneEditText) findViewById(ResourceUtils.getId(FastPayVerifyActivity.this, "binded_phoneText"));
        String accountNo;
        String bankName;
        // The account number is taken from fastPayAccountNo first, then from the first bank card,
        // else ""; the bank name and logo below follow the same order.
        if (!CommonUtils.isEmpty(mFastPayModel.fastPayAccountNo)) {
            accountNo = mFastPayModel.fastPayAccountNo;
        } else if (mFastPayModel != null && mFastPayModel.bankCards != null && mFastPayModel.bankCards.size() != 0) {
            accountNo = mFastPayModel.bankCards.get(0).getCardNo();
        } else {
            accountNo = "";
        }
        if (!CommonUtils.isEmpty(mFastPayModel.fastPayBankName)) {
            bankName = mFastPayModel.fastPayBankName;
        } else if (mFastPayModel != null && mFastPayModel.bankCards != null && mFastPayModel.bankCards.size() != 0) {
            bankName = CommonUtils.isEmpty(mFastPayModel.bankCards.get(0).getBankName()) ? "" : mFastPayModel.bankCards.get(0).getBankName();
        } else {
            bankName = "";
        }

        if (!CommonUtils.isEmpty(mFastPayModel.realName)) {
            mUserNameBind.setText(mFastPayModel.realName);
        }
        StringBuffer info = new StringBuffer();
        // The text is bank name, tab, the tail label, then the last four characters of accountNo,
        // so accountNo needs at least four characters for substring to succeed.
        info.append(bankName).append("\t").append(ResourceUtils.getString(FastPayVerifyActivity.this, "rz_fund_weihao")).append(accountNo.substring(accountNo.length() - 4));
        // The grey span covers the last bankName.length()+7 characters; for a 4-character bank
        // name, the last 11 characters are grey.
        int bankNameLen = bankName.length() + 7;
        SpannableString partInfo = new SpannableString(info.toString());
        partInfo.setSpan(new ForegroundColorSpan(Color.GRAY), info.toString().length() - bankNameLen, info.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBankInfo.setText(partInfo);
        if (!CommonUtils.isEmpty(mFastPayModel.fastPayBankId)) {
            mBankLogo.setImageResource(CommonUtils.getBankLogoId(mContext, mFastPayModel.fastPayBankId));
        } else if (mFastPayModel != null && mFastPayModel.bankCards != null && mFastPayModel.bankCards.size() != 0) {
            mBankLogo.setImageResource(CommonUtils.getBankLogoId(mContext, mFastPayModel.bankCards.get(0).getBankCode()));
        }
        mPhoneText.setLogoDrawable(0);
        // For UnionPay no phone is needed, so the phone field is hidden and next is enabled at
        // once; otherwise next stays disabled for the phone listeners to handle.
        if (isUnionPay.equals("1")) {
            mPhoneText.setVisibility(View.GONE);
            setNextBtnState(true);
        } else {
            mPhoneText.setVisibility(View.VISIBLE);
            setNextBtnState(false);
        }
        mPhoneText.setOnClickListener(new BoundCardPhoneClickListener(this));
        mPhoneText.addTextChangedListener(new BoundCardPhoneWatcher(this));
        mCheckBtn = (Button) findViewById(ResourceUtils.getId(FastPayVerifyActivity.this, "checkbox"));
        // The agreement checkbox starts selected; its listener toggles it later.
        mCheckBtn.setSelected(true);
        mCheckBtn.setOnClickListener(new BoundCardAgreementCheckListener(this));
        TextView agreement = (TextView) findViewById(ResourceUtils.getId(mContext, "agreement"));
        String temp = agreement.getText().toString();

        agreementText = new SpannableStringBuilder(temp);
        // The click span starts at index 2, so the first two characters stay plain and the
        // agreement text needs at least two characters.
        agreementText.setSpan(new ClickSpan(new BoundCardAgreementSpanListener(this)), 2, temp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        agreement.setMovementMethod(LinkMovementMethod.getInstance());
        agreement.setText(agreementText);

    }

    /**
     * 初始化页面数据信息
     */
    private void initData() {
        Intent intent = getIntent();
        // When there is no Intent, mFastPayModel stays null, and it is still dereferenced just
        // below.
        if (intent != null) {
            mFastPayModel = (FastPayModel) intent.getSerializableExtra("data");
            mCallback = (ResultReceiver) intent.getParcelableExtra("key_receiver");
        }
        // An empty isUnionPay is only logged; the "" default means the card-info view asks for a
        // phone.
        if (!CommonUtils.isEmpty(mFastPayModel.isUnionPay)) {
            isUnionPay = mFastPayModel.isUnionPay;
        } else {
            Logger.debug("mira", LTAG + "--mFastPayModel.isUnionPay is null or empty!");
        }
    }

    /**
     * 初始化未绑卡视图
     */
    private void initUnbindedView() {
        mUnBindedView = (ViewStub) findViewById(ResourceUtils.getId(mContext, "viewstub_input_card_info"));
        mUnBindedView.inflate();
        mUserName = (TextView) findViewById(ResourceUtils.getId(FastPayVerifyActivity.this, "user_name"));
        mUserName.setText(ResourceUtils.getString(mContext, "rz_card_owner") + mFastPayModel.realName);

        mPayInfoLayout = (LinearLayout) findViewById(ResourceUtils.getId(FastPayVerifyActivity.this, "pay_info"));
        mPayInfoLayout.setOnClickListener(new FastPayInfoClickListener(this));

        mCheckBtn = (Button) findViewById(ResourceUtils.getId(FastPayVerifyActivity.this, "checkbox"));
        mCheckBtn.setSelected(true);
        mCheckBtn.setOnClickListener(new CardEntryAgreementCheckListener(this));
        TextView agreement = (TextView) findViewById(ResourceUtils.getId(mContext, "agreement"));
        String temp = agreement.getText().toString();
        agreementText = new SpannableStringBuilder(temp);
        // Same pattern as the card-info view: the span skips the first two characters and opens
        // the agreement through the entry-path listener.
        agreementText.setSpan(new ClickSpan(new CardEntryAgreementSpanListener(this)), 2, temp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        agreement.setMovementMethod(LinkMovementMethod.getInstance());
        agreement.setText(agreementText);

        mBankList = (TextView) findViewById(ResourceUtils.getId(mContext, "bank_list"));
        String str = mBankList.getText().toString();
        agreementText = new SpannableStringBuilder(str);
        // The bank-list link uses the same two-character offset and reuses agreementText,
        // replacing the agreement builder it held.
        agreementText.setSpan(new ClickSpan(new CardEntryBankListSpanListener(this)), 2, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mBankList.setMovementMethod(LinkMovementMethod.getInstance());
        mBankList.setText(agreementText);


        mBankList.setMovementMethod(LinkMovementMethod.getInstance());
        mBankList.setText(agreementText);



        BinJsonLoader binJsonLoader = new BinJsonLoader();
        // The loader's binJson is kept on the activity so other code in this document can reach
        // it; it is set only here.
        mBinJson = binJsonLoader.binJson;

        mEditText = (NumberEditText) findViewById(ResourceUtils.getId(FastPayVerifyActivity.this, "editText"));
        mEditText.setLogoDrawable(0);
        // The numeric keyboard limits typing to digits; validateInput later checks only the
        // length.
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEditText.setOnClickListener(new CardEntryCardNumberClickListener(this));
        mEditText.addTextChangedListener(new CardEntryCardNumberWatcher(this));

        // The entry form's phone field has a different id from the card-info one, but both are
        // stored in mPhoneText, so the other code sees whichever view was inflated.
        mPhoneText = (PhoneEditText) findViewById(ResourceUtils.getId(FastPayVerifyActivity.this, "unbinded_phoneText"));
        mPhoneText.setLogoDrawable(0);
        mPhoneText.setOnClickListener(new CardEntryPhoneClickListener(this));
        mPhoneText.addTextChangedListener(new CardEntryPhoneWatcher(this));
    }

    /**
     * 初始化页面视图
     */
    private void initView() {
        titleView = (UcfTitleView) findViewById(ResourceUtils.getId(FastPayVerifyActivity.this, "title"));
        mScrollView = (ScrollView) findViewById(ResourceUtils.getId(mContext, "scroll_view"));
        mNextButton = (Button) findViewById(ResourceUtils.getId(FastPayVerifyActivity.this, "next"));
        // Next starts disabled; the branch below or its listeners decide when to enable it.
        setNextBtnState(false);
        // This is the same test initBindedView uses to choose an account number, so the card-info
        // view always has either fastPayAccountNo or a first card to show.
        if (!CommonUtils.isEmpty(mFastPayModel.fastPayAccountNo) || (mFastPayModel != null && mFastPayModel.bankCards != null && mFastPayModel.bankCards.size() != 0)) {
            initBindedView();
        } else {
            initUnbindedView();
        }
        titleView.setTitle(ResourceUtils.getString(FastPayVerifyActivity.this, "rz_title_fast_pay_verify"));
        titleView.setLeftClickListener(new FastPayBackClickListener(this));

        mNextButton.setOnClickListener(new FastPayNextClickListener(this));
    }

    /**
     * 设置“下一步”按钮的状态
     */
    final void setNextBtnState(boolean value) {
        // The null guard makes this a no-op until initView has found the button.
        if (mNextButton != null) {
            mNextButton.setEnabled(value);
            mNextButton.setClickable(value);
        }
    }

    /**
     * 验证输入卡号
     */
    final boolean validateInput() {
        boolean result = true;
        // mEditText exists only when the entry form is inflated.
        String bankNo = mEditText.getData();
        // Lengths from 13 to 20 are accepted, so 16 digits pass and 12 fail with the length toast;
        // the credit-card check runs only after the length passes, so at most one toast shows.
        if (bankNo.length() < 13 || bankNo.length() > 20) {
            UcfToast.makeText(this,
                    ResourceUtils.getString(this, "rz_validate_bank_no_length")).show();
            result = false;
        }else if(isCreditCard){
            result=false;
            UcfToast.makeText(this,
                    ResourceUtils.getString(this, "rz_validate_not_support_credit_card")).show();
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A result with no Intent is ignored, and the activity stays open.
        if (data == null) {
            return;
        }
        // The value is compared case-insensitively; anything other than success, fail or cancel is
        // ignored.
        String str = data.getExtras().getString("pay_result");
        if (!CommonUtils.isEmpty(data.getExtras().getString("pay_result"))) {
            if (str.equalsIgnoreCase("success")) {
                // A success without "result_data" does nothing further.
                if (data.hasExtra("result_data")) {
                    String partResultData = data.getExtras().getString("result_data");

                    StringBuffer buffer = new StringBuffer();
                    // The query URL is the current base URL plus the order-query path, with
                    // result_data appended as-is as the jsonData parameter; OrderQueryCallback
                    // handles the response.
                    buffer.append(VerifyConstants.getCurrUrl()).append("/p2pOperate/standardOrderQueryTn").append("?");
                    buffer.append("jsonData=").append(partResultData);
                    postWithoutLoading(buffer.toString(),
                            true, new OrderQueryCallback(this), BaseModel.class);
                }

            } else if (str.equalsIgnoreCase("fail")) {
                Logger.debug("mira", "mCallback is not null");
                Bundle b = new Bundle();
                // Fail and cancel both send -1; only respMsg differs ("authentication result
                // failed" versus "user exited"), and finish returns to the caller.
                b.putString("respMsg","认证结果失败");
                mCallback.send(-1, b);
                finish();
            } else if (str.equalsIgnoreCase("cancel")) {
                Logger.debug("mira", "mCallback is not null");
                Bundle b = new Bundle();
                b.putString("respMsg","用户退出");
                mCallback.send(-1, b);
                finish();
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext must be set before setContentView and the init methods, because every
        // ResourceUtils lookup passes it.
        mContext = this;
        setContentView(ResourceUtils.getLayout(mContext,
                "rz_fast_pay_verify_activity"));
        // initData must come first, since initView branches on mFastPayModel and isUnionPay.
        initData();
        initView();
    }

}
