/*
 * Runs a screen that moves an amount into or out of a balance account, with the direction chosen
 * by the "transfer_in" extra. onCreate reads the caller's ResultReceiver, the PayGateModel and the
 * earn date from the intent, sets the views and the upper limit mLimit for that direction, and
 * installs two listeners on the amount field. One listener checks the amount and turns the confirm
 * button on or off; the other trims what the user types. When the account is not yet opened, the
 * confirm button first posts an open-account request. It then hands everything to
 * BaoInputPasswdActivity. For a transfer out, that screen's OK result comes back to
 * onActivityResult, which shows a success dialog; closing the dialog sends an exit broadcast and
 * notifies the caller through mCallback.
 */
package com.melnetec.plugin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnetec.plugin.model.BaseModel;
import com.melnetec.plugin.model.PayGateModel;
import com.melnetec.plugin.model.WXBOpenAccount;
import com.melnetec.plugin.net.ResultCallback;
import com.melnetec.plugin.utils.Constants;
import com.melnetec.plugin.utils.PayUtils;
import com.melnetec.plugin.utils.ResourceUtils;
import com.melnetec.plugin.views.BaoUcfNotifyDialog;
import com.galrono.firstp2p.view.ClearableEditText;
import com.melnetec.plugin.verify.views.ClickSpan;
import com.melnetec.plugin.verify.views.UcfNotifyDialog$onDismissListener;
import com.melnetec.plugin.views.UcfTitleView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BaoTransactionActivity extends BaseActivity{
    /**
     * Request code for launching the password screen on a transfer out; onActivityResult matches
     * on it.
     */
    private static final int TRANSFER_OUT_SUCCESS = 1;

    Context mContext;
    PayGateModel mPayGate;
    Button mCheckBtn;
    ClearableEditText mEditText;
    private Button mButton;
    /**
     * Upper bound for a legal amount, parsed from the balance for the current direction. It stays
     * 0 when that balance is missing, so every positive amount is over the limit.
     */
    float mLimit;
    ResultReceiver mCallback;
    boolean mIsTransferIn;
    /**
     * Written only by the amount listener: true when the text parses, is above 0 and is no more
     * than mLimit.
     */
    boolean mInputLegal = false;
    private String mHintString = "";
    /**
     * Starts with the yyyy-MM-dd pattern so it can parse mEarnTime; onCreate then switches it to
     * "MM-dd （E）", so later calls use the display pattern.
     */
    private SimpleDateFormat mSdf = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA);
    /** 零钱宝收益到账时间 */
    private String mEarnTime;

    /** 返回按钮点击 */
    final void backBtnPressed() {
        finish();
    }

    /**
     * Passes the direction, the amount as typed, the model and the caller's receiver. A transfer
     * in just starts the screen; a transfer out waits for a result so that onActivityResult can
     * show the success dialog.
     */
    final void goToInputPasswd() {
        Intent intent = new Intent(mContext, BaoInputPasswdActivity.class);
        intent.putExtra("transfer_in", mIsTransferIn);
        intent.putExtra("amount", mEditText.getText().toString());
        intent.putExtra("data", mPayGate);
        intent.putExtra("key_receiver", mCallback);
        if (mIsTransferIn) {
            startActivity(intent);
        } else {
            startActivityForResult(intent, TRANSFER_OUT_SUCCESS);
        }
    }

    /**
     * Builds "agree  《name1》  《name2》" and makes each bracketed name a link that opens its service
     * page in WebAppActivity. The fixed offsets fit only when up_agree has two characters. With
     * name1 of length 4, the first span covers 4 to 10, which is 《, the name and 》, and the second
     * span starts at 12.
     */
    private void initProtocalLink() {
        TextView protocalView = (TextView)findViewById(ResourceUtils.getId(this, "protocal"));
        String text = ResourceUtils.getString(mContext, "up_agree") + "  《"
                + ResourceUtils.getString(mContext, "up_bao_protocal1") + "》  《"
                + ResourceUtils.getString(mContext, "up_bao_protocal2") + "》";
        protocalView.setText(text);
        int protocalNameLen1 = ResourceUtils.getString(mContext, "up_bao_protocal1").length();
        int protocalNameLen2 = ResourceUtils.getString(mContext, "up_bao_protocal2").length();
        SpannableStringBuilder protocal = new SpannableStringBuilder(text);
        protocal.setSpan(new ClickSpan(new ClickSpan.onSpanClickListener() {

            @Override
            public void onSpanClick() {
                Intent intent = new Intent(mContext, WebAppActivity.class);
                intent.putExtra("url", Constants.getServerUrl() + "/service_gfjj.html");
                intent.putExtra("title", ResourceUtils.getString(mContext, "up_bao_protocal1"));
                startActivity(intent);
            }
        }), 4, protocalNameLen1 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocal.setSpan(new ClickSpan(new ClickSpan.onSpanClickListener() {

            @Override
            public void onSpanClick() {
                Intent intent = new Intent(mContext, WebAppActivity.class);
                intent.putExtra("url", Constants.getServerUrl() + "/service_wxb.html");
                intent.putExtra("title", ResourceUtils.getString(mContext, "up_bao_protocal2"));
                startActivity(intent);

            }
        }), protocalNameLen1 + 8, protocalNameLen1 + 10 + protocalNameLen2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, taps on the ClickSpans would not be passed to their
        // listeners.
        protocalView.setMovementMethod(LinkMovementMethod.getInstance());
        protocalView.setText(protocal);
    }

    /**
     * mButton is set in onCreate, so calls made before that do nothing.
     */
    final void setNextBtnEnable(boolean enable) {
        if (mButton != null) {
            mButton.setEnabled(enable);
        }
    }

    private void test() {
        mPayGate.accountBalance="1000000";
        mPayGate.wxbAccountBalance = "1000000";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the transfer-out launch uses this request code; RESULT_OK means the password screen
        // completed the transfer.
        if (requestCode == TRANSFER_OUT_SUCCESS && resultCode == RESULT_OK) {
            BaoUcfNotifyDialog dialog = new BaoUcfNotifyDialog(mContext, new UcfNotifyDialog$onDismissListener() {

                @Override
                public void onDismiss() {
                    // Closing the dialog ends the flow: the exit broadcast goes out first, then
                    // the caller's receiver gets code 0 with an empty bundle.
                    PayUtils.sendExitBroadcast(mContext);
                    Bundle bundle = new Bundle();
                    mCallback.send(0, bundle);
                }
            });
            dialog.setText(ResourceUtils.getString(mContext, "up_bao_transfer_out_success"));
            dialog.setIconVisible(false);
            dialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayout(this, "up_bao_transaction_activity"));
        mContext = BaoTransactionActivity.this;
        Intent intent = getIntent();
        // The receiver may be absent; the recharge handlers check it for null before sending.
        mCallback = intent.getParcelableExtra("key_receiver");
        // A missing flag defaults to a transfer in.
        mIsTransferIn = intent.getBooleanExtra("transfer_in", true);
        mPayGate = (PayGateModel)intent.getSerializableExtra("data");
        mEarnTime = intent.getStringExtra("earntime");

        // title
        UcfTitleView titleView = (UcfTitleView)findViewById(ResourceUtils.getId(this, "title"));
        titleView.setTitle(ResourceUtils.getString(this, mIsTransferIn ? "up_title_transfer_in" : "up_title_transfer_out"));
        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backBtnPressed();
            }
        });

        // In the transfer-in branch this listener is replaced with an identical one; in the
        // transfer-out branch the view is hidden.
        TextView rechargeView = (TextView)findViewById(ResourceUtils.getId(mContext, "recharge"));
        rechargeView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PayUtils.sendExitBroadcast(mContext);
                Bundle bundle = new Bundle();
                if (mCallback != null)
                    mCallback.send(0, bundle);
            }
        });

        mButton = (Button)findViewById(ResourceUtils.getId(this, "confirm_btn"));
        // Stays off until an amount passes the checks in the amount listener.
        setNextBtnEnable(false);

        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getNextBtnClickable()) {
                    // A value of "0" means the account has not been opened, so an open-account
                    // request goes first. Any other value, null included, goes straight to the
                    // password screen. setNextBtnClickable(false) blocks repeat taps until a
                    // callback turns it back on.
                    if ("0".equals(mPayGate.isOpenAccountSuccess)) {
                        setNextBtnClickable(false);
                        StringBuffer sb = new StringBuffer();
                        sb.append(Constants.getServerUrl());
                        sb.append("/wxb/wxbOpenAccount");
                        sb.append("?merchantId=").append(mPayGate.merchantId);// 商户号
                        sb.append("&wxbMerchantId=").append(mPayGate.wxbMerchantId);// 零钱宝商户号
                        sb.append("&userId=").append(mPayGate.userId);// 用户号
                        sb.append("&userName=").append(mPayGate.realName); // 姓名
                        sb.append("&certType=").append(Constants.CERT_TYPE.CERT);// 证件类型
                        sb.append("&certId=").append(mPayGate.cardNo); // 身份证号
                        sb.append("&teleNo=").append(mPayGate.mobileNo); // 手机号
                        // Bank details come only from the first card and are left out when the
                        // list is null or empty.
                        if (mPayGate.bankCards != null && mPayGate.bankCards.size() != 0) {
                            sb.append("&bankNo=").append(mPayGate.bankCards.get(0).getBankCode()); // 银行编号
                            sb.append("&custBankNo=").append(mPayGate.bankCards.get(0).getCardNo()); // 银行卡号
                            sb.append("&bankName=").append(mPayGate.bankCards.get(0).getBankName()); // 银行名称
                        }

                        // On failure the user stays here with the button usable again; on success
                        // the flag is set to "1" so later taps skip opening the account.
                        post(sb.toString(), true, new ResultCallback() {

                            @Override
                            public void onFailure(BaseModel result) {
                                setNextBtnClickable(true);
                                closeProgressDialog();
                            }

                            @Override
                            public <T> void onModel(T model) {
                                setNextBtnClickable(true);
                                closeProgressDialog();
                                mPayGate.isOpenAccountSuccess = "1";
                                goToInputPasswd();
                            }
                        }, WXBOpenAccount.class);
                    } else {
                        goToInputPasswd();
                    }
                }
            }
        });
        // Declared final so the listeners can reach it. It is shown only when the amount is over
        // mLimit, and a visible tip on its own keeps the button off.
        final TextView tipView = (TextView)findViewById(ResourceUtils.getId(mContext, "up_exceeding_tip"));
        tipView.setVisibility(View.INVISIBLE);

        // Transfer out: the limit comes from wxbAccountBalance, and the recharge link, agreement
        // row and date row are hidden.
        if (!mIsTransferIn) {
            if (mPayGate != null && !PayUtils.isEmpty(mPayGate.wxbAccountBalance)) {
                mHintString = ResourceUtils.getString(mContext, "up_bao_transfer_out_limit")
                        + mPayGate.wxbAccountBalance + ResourceUtils.getString(mContext, "up_yuan");
                mLimit = Float.parseFloat(mPayGate.wxbAccountBalance);
            }
            TextView tipText = (TextView)findViewById(ResourceUtils.getId(mContext, "tip"));
            rechargeView.setVisibility(View.GONE);
            tipText.setText(ResourceUtils.getString(mContext, "up_bao_transfer_out_immediately"));
            ((LinearLayout)findViewById(ResourceUtils.getId(this, "protocal_layout"))).setVisibility(View.GONE);
            ((LinearLayout)findViewById(ResourceUtils.getId(this, "date_layout"))).setVisibility(View.GONE);
            mButton.setText(ResourceUtils.getString(mContext, "up_btn_bao_confirm_rollout"));
        } else {
            // Transfer in: the limit comes from accountBalance, and the agreement checkbox and
            // earn date are set up.
            if (mPayGate != null && !PayUtils.isEmpty(mPayGate.accountBalance)) {
                mHintString = ResourceUtils.getString(mContext, "up_bao_transfer_in_limit")
                        + mPayGate.accountBalance + ResourceUtils.getString(mContext, "up_yuan");
                mLimit = Float.parseFloat(mPayGate.accountBalance);
            }

            initProtocalLink();
            rechargeView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    PayUtils.sendExitBroadcast(mContext);
                    Bundle bundle = new Bundle();
                    if (mCallback != null)
                        mCallback.send(0, bundle);
                }
            });
            mCheckBtn = (Button)findViewById(ResourceUtils.getId(this, "checkbox"));
            // Starts selected, so the agreement counts as accepted until the user taps it off.
            mCheckBtn.setSelected(true);
            mCheckBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCheckBtn.setSelected(!mCheckBtn.isSelected());
                    // Uses the same conditions as the amount listener, so toggling the box checks
                    // the button state again.
                    if (mCheckBtn.isSelected() && mInputLegal
                            && !PayUtils.isEmpty(mEditText.getText().toString())
                            && !tipView.isShown()) {
                        setNextBtnEnable(true);
                    } else {
                        setNextBtnEnable(false);
                    }
                }
            });
            TextView dateText = (TextView)findViewById(ResourceUtils.getId(this, "date_text"));
            String dateLabel = "";
            try {
                // If mEarnTime is null or fails to parse, the exception is caught, the label stays
                // empty and mSdf keeps its first pattern.
                Date date = mSdf.parse(mEarnTime);
                mSdf.applyPattern("MM-dd （E）");
                dateLabel = mSdf.format(date);
                // When the label lacks the up_week text, the character just before the last two is
                // swapped for it. For a length-10 label, indexes 0–6 are kept, up_week is
                // inserted, then indexes 8–9 follow.
                if (dateLabel.indexOf(ResourceUtils.getString(mContext, "up_week")) == -1) {
                    int length = dateLabel.length();
                    dateLabel = dateLabel.substring(0, length - 3) + ResourceUtils.getString(mContext, "up_week")
                            + dateLabel.substring(length - 2, length);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            dateText.setText(dateLabel);
            mButton.setText(ResourceUtils.getString(mContext, "up_btn_bao_confirm_into"));
        }
        // Assigned after the branch; the checkbox listener reads it only on a click, which comes
        // after onCreate returns.
        mEditText = (ClearableEditText)findViewById(ResourceUtils.getId(this, "count_edit"));
        mEditText.setLogoDrawable(ResourceUtils.getDrawable(this, "up_money_icon"));
        mEditText.setHint(mHintString);
        mEditText.setOnTextChangedListener(new ClearableEditText.TextChangedListener() {
            @Override
            public void onTextChanged() {
                // With mLimit 100: "150" is not legal and shows the tip; "0" is not legal and
                // hides it; "" or "abc" throws NumberFormatException, is not legal and hides it;
                // "50" is legal.
                String input = mEditText.getText().toString();
                try {
                    float inputFloat = Float.parseFloat(input);
                    if (inputFloat > mLimit) {
                        mInputLegal = false;
                        tipView.setVisibility(View.VISIBLE);
                    } else if (inputFloat <= 0.0f) {
                        mInputLegal = false;
                        tipView.setVisibility(View.INVISIBLE);
                    } else {
                        mInputLegal = true;
                        tipView.setVisibility(View.INVISIBLE);
                    }
                } catch (NumberFormatException e) {
                    mInputLegal = false;
                    tipView.setVisibility(View.INVISIBLE);
                }
                // mCheckBtn is set only on a transfer in; checking mIsTransferIn first means the
                // null field is never read on a transfer out.
                if ((mIsTransferIn && !mCheckBtn.isSelected()) || !mInputLegal
                        || PayUtils.isEmpty(input) || tipView.isShown()) {
                    setNextBtnEnable(false);
                } else {
                    setNextBtnEnable(true);
                }
            }
        });
        // Trims the typed text; each setText fires this watcher again, and that stops once the
        // text needs no more change.
        mEditText.addTextChangedListener(new  TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 小数点后最多保留两位
                if (s.toString().contains(".")) {
                    // "12.345" has length 6 with the dot at 2, so 6 - 1 - 2 = 3 > 2 and it is cut
                    // to "12.34".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        mEditText.setText(s);
                        mEditText.setSelection(s.length());
                    }
                }
                // 只输入小数点时，前面补0
                if(s.toString().trim().substring(0).equals(".")){
                    s= "0"+s;
                    mEditText.setText(s);
                    mEditText.setSelection(2);
                }

                // 以0开头且第二个字符不是小数点时，只保留0
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mEditText.setText(s.subSequence(0, 1));
                        mEditText.setSelection(1);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
