/*
 * Runs a payment-password screen in up to three steps (old password, new password, confirmation),
 * each entered as six digits on a custom keyboard. Three panels stand for the steps, and whichever
 * one is visible is the current step; the single keyboard is re-pointed at that panel's field on
 * every change. The input listeners on the three fields drive the flow: a full old password is
 * checked by the server, a full new password moves on to confirmation, and a matching confirmation
 * enables the finish button. The finish button posts a set or update request, and the outcome goes
 * back through setResult and finish or through the ResultReceiver in exit. onCreate must load the
 * intent data and views before any listener can fire, because the ids come from mBundle when
 * modify is set and from mPayGate otherwise.
 */
package com.melnetec.plugin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melnetec.plugin.model.BaseModel;
import com.melnetec.plugin.model.PayGateModel;
import com.melnetec.plugin.model.VerifyPayWd;
import com.melnetec.plugin.net.ResultCallback;
import com.melnetec.plugin.utils.Constants;
import com.melnetec.plugin.verify.utils.Logger;
import com.melnetec.plugin.utils.PayUtils;
import com.melnetec.plugin.utils.ResourceUtils;
import com.melnetec.plugin.verify.views.ClickSpan;
import com.melnetec.plugin.verify.views.ClickSpan.onSpanClickListener;
import com.melnetec.plugin.views.MyKeyboardWindow;
import com.melnetec.plugin.views.OnPasswdInputListener;
import com.melnetec.plugin.views.SixPasswdFullScreenEditText;
import com.melnetec.plugin.views.UcfTitleView;
import com.melnetec.plugin.verify.views.UcfToast;

/**
 * 该类用来进行 支付密码的重新设置（设置、或修改） *
 */
public class InputPasswdActivity extends BaseActivity implements OnClickListener {

    /**
     * Step panels; backButtonPressed checks them in the order old, new, confirm, and at most one
     * is meant to be visible at a time.
     */
    LinearLayout mOldView;
    LinearLayout mNewView;
    LinearLayout mConfirmView;

    /**
     * Only input source for the three fields, since they use TYPE_NULL; setInputEditText must
     * follow every panel switch or digits land in a hidden field.
     */
    MyKeyboardWindow mKeyboard;

    Context mContext;

    protected SixPasswdFullScreenEditText mOldEditSix;    //旧密码
    protected SixPasswdFullScreenEditText mNewEditSix;        //新密码
    protected SixPasswdFullScreenEditText mConfirmEditSix;   //确认新密码

    /**
     * Receiver from the "key_receiver" extra; it may be null, and then exit only logs.
     */
    ResultReceiver mCallback;

    /**
     * Selects the id source: when true, mBundle is filled from the intent and mPayGate stays null;
     * when false, the reverse.
     */
    boolean mModify;

    PayGateModel mPayGate;

    Bundle mBundle;

    UcfTitleView titleView;

    private boolean mFromSmallAmount;      //支付时是否是小额支付

    private View mWholeView;
    private int mPaySequence = 0;

    /**
     * From the "click_forget" extra, default 0; after a successful save in modify mode, 0 leads to
     * exit(true) and any other value returns to the caller with a PostCodeActivity result intent.
     */
    int mClickForgetPasswd = 0;

    /**
     * Default true; besides choosing the first panel, it picks the update endpoint (old and new
     * password sent) over the set endpoint (new only).
     */
    private boolean mIsNeedOldPw;      //是否需要验证原密码

    /**
     * From "old_user_has_pass", default 1; only the value 0 changes the tips and shows the
     * agreement link.
     */
    private int mOldUserHasPasswd;      //老用户是否有支付密码


    /**
     * On the old or new panel, asks for confirmation and only the confirm button leaves through
     * exit(false); the other button does nothing. On the confirm panel it steps back without a
     * dialog, and if no panel is shown nothing happens.
     */
    final void backButtonPressed() {
        if (mOldView.isShown()) {
            PayUtils.showConfirmCancelDialog(mContext, ResourceUtils.getStringResource(mContext, "up_cancel_reset_pw"),
                    null, null, new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            exit(false);
                        }
                    }, new OnClickListener() {

                        @Override
                        public void onClick(View v) {

                        }
                    });
        } else if (mNewView.isShown()) {
            // The message key depends on mModify, so the same step reads as abandoning a password
            // change or abandoning a payment.
            PayUtils.showConfirmCancelDialog(mContext, ResourceUtils.getStringResource(mContext,
                            mModify ? "up_cancel_set_pw" : "up_cancel_pay"), null, null,
                    new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            exit(false);
                        }
                    }, new OnClickListener() {

                        @Override
                        public void onClick(View v) {

                        }
                    });
        } else if (mConfirmView.isShown()) {
            // Clears both new and confirm, so the pair must be typed again; the old password
            // stays, so verification is not repeated.
            mConfirmView.setVisibility(View.GONE);
            mNewView.setVisibility(View.VISIBLE);
            mKeyboard.setInputEditText(mNewEditSix);
            mNewEditSix.setInputText("");
            mConfirmEditSix.setInputText("");
        }
    }

    /**
     * Sends the exit broadcast before notifying the receiver, so it happens even when mCallback is
     * null.
     */
    final void exit(boolean bSuccess) {
        PayUtils.sendExitBroadcast(this);
        if (mCallback != null) {
            Bundle b = new Bundle();
            // The message text sent under "respMsg" follows the same success or give-up choice as
            // the result code.
            String status = bSuccess ? ResourceUtils.getStringResource(mContext,
                    "up_callback_user_update_passwd_success") : ResourceUtils.getStringResource(mContext,
                    "up_callback_user_giveup_set_passwd");
            b.putString("respMsg", status);
            // 成功时回传 0，放弃时回传 -1
            mCallback.send(bSuccess ? 0 : -1, b);
        } else {
            Logger.log("devlog", "mCallback is  null");
        }
    }

    Button mConfirmNextBtn;

    /**
     * Must run after setContentView, since it looks the fields up by id; the listeners read
     * mKeyboard only when they fire, which is after onCreate has assigned it.
     */
    private void initEditText() {

        mOldEditSix = (SixPasswdFullScreenEditText) findViewById(ResourceUtils.getIdResource(mContext, "old_passwd"));
        mNewEditSix = (SixPasswdFullScreenEditText) findViewById(ResourceUtils.getIdResource(mContext, "new_passwd"));
        mConfirmEditSix = (SixPasswdFullScreenEditText) findViewById(ResourceUtils.getIdResource(
                mContext, "confirm_passwd"));

        // TYPE_NULL stops the system soft keyboard from appearing, so digits arrive only
        // through MyKeyboardWindow.
        mOldEditSix.setInputType(InputType.TYPE_NULL);
        mNewEditSix.setInputType(InputType.TYPE_NULL);
        mConfirmEditSix
                .setInputType(InputType.TYPE_NULL);

        mOldEditSix.setOnClickListener(this);
        mNewEditSix.setOnClickListener(this);
        mConfirmEditSix.setOnClickListener(this);

        // Fires on every change, but the request is only built at exactly six digits. Example URL:
        // server + "/passwd/verifyPayPasswd?merchantId=M&userId=U&payPasswd=E", where E is the
        // RSA-encrypted, Base64 form of the digits.
        mOldEditSix.setOnPasswdInputListener(new OnPasswdInputListener() {

            @Override
            public void onTextChange() {
                if (mOldEditSix.getInputText().length() == 6) {
                    final StringBuffer buffer = new StringBuffer();
                    buffer.append(Constants.getServerUrl()).append(
                            "/passwd/verifyPayPasswd");
                    buffer.append("?");
                    buffer.append("merchantId=").append(
                            mModify ? mBundle.getString("key_merchant_id")
                                    : mPayGate.merchantId);
                    buffer.append("&userId=").append(
                            mModify ? mBundle.getString("key_user_id")
                                    : mPayGate.userId);

                    String passwdShow = PayUtils.rsaEncryptToBase64(mOldEditSix.getInputText());
                    buffer.append("&payPasswd=").append(passwdShow);
                    // The sign parameter is added only when the bundle holds a non-empty "sign"
                    // value.
                    if (!PayUtils.isEmpty(mBundle
                            .getString("sign"))) {
                        buffer.append("&sign=")
                                .append(mBundle.getString("sign"));
                    }

                    // The response is parsed as VerifyPayWd, and both callbacks close the progress
                    // dialog.
                    postIgnorStatus(buffer.toString(), true, new ResultCallback() {

                        @Override
                        public <T> void onModel(T t) {
                            closeProgressDialog();
                            final VerifyPayWd data = (VerifyPayWd) t;
                            if (data != null
                                    && !PayUtils.isEmpty(data.stoken)) {
                                // A non-empty stoken is stored in the static Constants.stoken,
                                // where other code can see it.
                                Constants.stoken = data.stoken;
                            }
                            // Any status other than "0" or "00" is a failed check; the else branch
                            // is the success path.
                            if (!data.getStatus().equals("0")
                                    && !data.getStatus().equals("00")) {

                                String msg = "";
                                boolean retryAllowed = false;
                                // Remaining tries = sumTimes - errorTimes. For example, 5 and 2
                                // give a retry message formatted with 3. With 5 and 5, the
                                // try-later message is formatted with 5. With sumTimes 0, the busy
                                // message is shown.
                                if (Integer.valueOf(data.sumTimes)
                                        - Integer.valueOf(data.errorTimes) > 0) {
                                    msg = String
                                            .format(ResourceUtils.getStringResource(mContext,
                                                            "up_dialog_verify_pw_error"), Integer
                                                    .valueOf(data.sumTimes)
                                                    - Integer.valueOf(data.errorTimes));
                                    retryAllowed = true;
                                } else if (Integer.valueOf(data.sumTimes) > 0) {
                                    msg = String
                                            .format(ResourceUtils.getStringResource(mContext,
                                                    "up_dialog_verify_try_later"), Integer.valueOf(data.sumTimes));
                                } else {
                                    msg = ResourceUtils.getStringResource(mContext,
                                            "up_service_busy");
                                }

                                // Copied to a final local so the anonymous listener can read it.
                                final boolean canRetry = retryAllowed;
                                PayUtils
                                        .showSingleButtonDialog(mContext, msg,
                                                new OnClickListener() {

                                                    @Override
                                                    public void onClick(View v) {
                                                        // Clearing the field lets the next six digits
                                                        // trigger a new check; when no retry is left, the
                                                        // give-up notice goes to mCallback instead.
                                                        mOldEditSix.setInputText("");
                                                        if (!canRetry) {
                                                            PayUtils.notifyGiveUpPay(
                                                                    mCallback, mContext);
                                                        }
                                                    }
                                                }, false,
                                                null);
                            } else {
                                // On success it moves to the new-password panel, re-targets the
                                // keyboard and switches the title to the set-password text.
                                mOldView.setVisibility(View.GONE);
                                mNewView.setVisibility(View.VISIBLE);
                                mNewEditSix.postInvalidate();
                                mKeyboard.setInputEditText(mNewEditSix);
                                titleView.setTitle(ResourceUtils.getStringResource(mContext,
                                        "up_title_set_pay_pw"));
                            }
                        }

                        @Override
                        public void onFailure(BaseModel error) {
                            closeProgressDialog();
                        }

                    }, VerifyPayWd.class, true);

                }
            }

        });

        // At six digits, the new password is compared with the old field. In set-only mode the old
        // field is empty, so six digits never match it; a match shows a dialog whose button clears
        // the new field.
        mNewEditSix.setOnPasswdInputListener(new OnPasswdInputListener() {

            @Override
            public void onTextChange() {
                if (mNewEditSix.getInputText().length() == 6) {
                    if (mNewEditSix.getInputText().equals(
                            mOldEditSix.getInputText())) {
                        PayUtils.showSingleButtonDialog(mContext, ResourceUtils.getStringResource(mContext, "up_different_pw"),
                                new OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        mNewEditSix.setInputText("");
                                    }
                                }, false, null);
                    } else {
                        // Only a distinct six-digit password moves on; the confirm field is left
                        // as it was.
                        mNewView.setVisibility(View.GONE);
                        mConfirmView.setVisibility(View.VISIBLE);
                        mKeyboard.setInputEditText(mConfirmEditSix);

                    }
                }
            }
        });

        // Runs on every change. Six digits equal to the new password enable finish, six mismatched
        // digits reset to the new step with both fields cleared, and fewer digits keep finish
        // disabled.
        mConfirmEditSix.setOnPasswdInputListener(new OnPasswdInputListener() {

            @Override
            public void onTextChange() {
                String confirmPasswd = mConfirmEditSix.getInputText();
                String newPasswd = mNewEditSix.getInputText();
                if (confirmPasswd != null && confirmPasswd.length() == 6 && confirmPasswd.equals(newPasswd)) {
                    setNextBtnState(true, mConfirmNextBtn);
                } else if (confirmPasswd != null && confirmPasswd.length() == 6 && !confirmPasswd.equals(newPasswd)) {
                    setNextBtnState(false, mConfirmNextBtn);
                    mConfirmView.setVisibility(View.GONE);
                    mNewView.setVisibility(View.VISIBLE);
                    mKeyboard.setInputEditText(mNewEditSix);
                    mNewEditSix.setInputText("");
                    mConfirmEditSix.setInputText("");
                    UcfToast.makeText(mContext, ResourceUtils.getStringResource(mContext,
                                    "up_inconsistent_pw"), Toast.LENGTH_LONG)
                            .show();

                } else {
                    setNextBtnState(false, mConfirmNextBtn);
                }
            }
        });

    }

    /**
     * Does nothing for a null button; enabled and clickable are always set together.
     */
    final void setNextBtnState(boolean enable, Button btn) {
        if (btn != null) {
            btn.setEnabled(enable);
            btn.setClickable(enable);
        }
    }

    /**
     * System back goes through the same step logic, so on the confirm panel it steps back rather
     * than closing the screen.
     */
    @Override
    public void onBackPressed() {
        backButtonPressed();
    }

    /**
     * Handles the finish button and taps on the three password fields.
     */
    @Override
    public void onClick(View v) {
        // 确定（下一步）按钮点击
        if (v.getId() == ResourceUtils.getIdResource(mContext, "confirm_next_btn")) {
            // The flag is cleared before the post and set again in both callbacks, so repeated
            // taps during a request are ignored.
            if (!getNextBtnClickable()) {
                return;
            }
            setNextBtnClickable(false);

            ++mPaySequence;
            if (mPayGate == null && mBundle == null) {
                return;
            }
            // With the old step, the URL is
            // ".../passwd/updatePayPasswd?merchantId=M&userId=U&payPasswd=OLD&newPayPasswd=NEW";
            // without it, ".../passwd/setPayPasswd?...&payPasswd=NEW". NEW is read from the
            // confirm field, which equals the new field once finish is enabled.
            final StringBuffer buffer = new StringBuffer();
            buffer.append(Constants.getServerUrl())
                    .append(mIsNeedOldPw ? "/passwd/updatePayPasswd" : "/passwd/setPayPasswd")
                    .append("?");
            String merchantId = "merchantId=" + (mModify ? mBundle.getString("key_merchant_id") : mPayGate.merchantId);
            buffer.append(merchantId);
            String userId = "&userId=" + (mModify ? mBundle.getString("key_user_id") : mPayGate.userId);
            buffer.append(userId);
            if (mIsNeedOldPw) {
                String oldPasswd = "&payPasswd=" + PayUtils.rsaEncryptToBase64(mOldEditSix.getInputText());
                String newPasswd = "&newPayPasswd=" + PayUtils.rsaEncryptToBase64(mConfirmEditSix.getInputText());
                buffer.append(oldPasswd);
                buffer.append(newPasswd);
            } else {
                String newPasswd = "&payPasswd=" + PayUtils.rsaEncryptToBase64(mConfirmEditSix.getInputText());
                buffer.append(newPasswd);
            }
            // Only success or failure matters here, so the response is parsed as a plain
            // BaseModel.
            final Class<BaseModel> model = BaseModel.class;
            post(buffer.toString(), true, new ResultCallback() {

                @Override
                public void onFailure(BaseModel error) {
                    setNextBtnClickable(true);
                    closeProgressDialog();
                }

                @Override
                public <T> void onModel(T t) {
                    setNextBtnClickable(true);
                    closeProgressDialog();
                    // When the gate model marks the password as not yet set ("0"), the caller gets
                    // RESULT_OK with an intent naming LoadingActivity; that intent is only result
                    // data and is not started here.
                    if (mPayGate != null && "0".equals(mPayGate.payPasswdSet)) {
                        Intent intent = new Intent(mContext, LoadingActivity.class);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        // A direct change in modify mode reports through the receiver; other cases
                        // return to the caller with a PostCodeActivity intent.
                        if (mModify && mClickForgetPasswd == 0) {
                            // 直接修改支付密码
                            UcfToast.makeText(mContext, ResourceUtils.getStringResource(mContext,
                                            "up_dialog_update_paywd_success"),
                                    Toast.LENGTH_LONG).show();
                            exit(true);
                        } else {
                            UcfToast.makeText(mContext, ResourceUtils.getStringResource(mContext,
                                            "up_dialog_update_paywd_success"),
                                    Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(mContext, PostCodeActivity.class);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                }

            }, model);
        } else if (v.getId() == ResourceUtils.getIdResource(mContext, "old_passwd")
                || v.getId() == ResourceUtils.getIdResource(mContext, "new_passwd") || v.getId() == ResourceUtils.getIdResource(
                mContext, "confirm_passwd")) {
            // Tapping a field only brings back a hidden keyboard; it does not change which field
            // the keyboard targets.
            if (mKeyboard.getVisibility() == View.GONE) {
                mKeyboard.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Extras and their defaults: "modify" false, "isFromSmallAmount" false, "click_forget" 0,
     * "need_old_pw" true, "old_user_has_pass" 1; "data" is a Bundle in modify mode and a
     * PayGateModel otherwise.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mWholeView = LayoutInflater.from(mContext).inflate(
                ResourceUtils.getLayoutResource(this, "up_input_passwd_activity"), null);
        setContentView(mWholeView);
        View footView = mWholeView.findViewById(ResourceUtils.getIdResource(mContext, "up_footer"));
        mModify = getIntent().getBooleanExtra("modify", false);
        mFromSmallAmount = getIntent().getBooleanExtra("isFromSmallAmount", false);
        mClickForgetPasswd = getIntent().getIntExtra("click_forget", 0);
        mIsNeedOldPw = getIntent().getBooleanExtra("need_old_pw", true);
        mOldUserHasPasswd = getIntent().getIntExtra("old_user_has_pass", 1);
        // Sets the same tip on the first and confirm panels and turns the agreement text into a
        // link.
        if (mOldUserHasPasswd == 0) {
            String tip = ResourceUtils.getStringResource(mContext, "up_unset_pay_pw");
            ((TextView) mWholeView.findViewById(ResourceUtils.getIdResource(mContext, "tip")))
                    .setText(tip);
            ((TextView) mWholeView.findViewById(ResourceUtils.getIdResource(mContext, "confirm_tip")))
                    .setText(tip);
            TextView agreementTv = (TextView) mWholeView.findViewById(ResourceUtils.getIdResource(
                    mContext, "agreement"));
            agreementTv.setVisibility(View.VISIBLE);

            String protocol = agreementTv.getText().toString();
            SpannableStringBuilder builder = new SpannableStringBuilder(protocol);
            // The span covers index 2 to the end, so the first two characters stay plain, and the
            // layout text needs at least two characters. A click opens WebAppActivity on the
            // server's user protocol page.
            builder.setSpan(new ClickSpan(new onSpanClickListener() {

                @Override
                public void onSpanClick() {
                    Intent intent = new Intent(InputPasswdActivity.this, WebAppActivity.class);
                    intent.putExtra("url", Constants.getServerUrl() + "/user_protocol.jsp");
                    intent.putExtra("title", ResourceUtils.getStringResource(InputPasswdActivity.this, "up_title_user_protocol"));
                    startActivity(intent);
                }
            }), 2, protocol.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Without LinkMovementMethod, clicks on the span would not reach ClickSpan.
            agreementTv.setMovementMethod(LinkMovementMethod.getInstance());
            agreementTv.setText(builder);

        }
        // Runs after the block above, so when both flags apply, the small-amount tips replace the
        // unset-password tips; the agreement link stays visible.
        if (mFromSmallAmount) {
            ((TextView) mWholeView.findViewById(ResourceUtils.getIdResource(mContext, "tip")))
                    .setText(ResourceUtils.getStringResource(mContext, "up_tips_set_pw_first"));
            ((TextView) mWholeView.findViewById(ResourceUtils.getIdResource(mContext, "confirm_tip")))
                    .setText(ResourceUtils.getStringResource(mContext, "up_tips_set_again_confirm"));
            mWholeView.findViewById(ResourceUtils.getIdResource(mContext, "divider")).setVisibility(
                    View.GONE);
            mWholeView.findViewById(ResourceUtils.getIdResource(mContext, "confirm_divider"))
                    .setVisibility(View.GONE);
            mWholeView.findViewById(ResourceUtils.getIdResource(mContext, "new_text")).setVisibility(
                    View.GONE);
            mWholeView.findViewById(ResourceUtils.getIdResource(mContext, "confirm_text")).setVisibility(
                    View.GONE);
        }
        if (mModify) {
            mBundle = getIntent().getBundleExtra("data");
        } else {
            mPayGate = (PayGateModel) getIntent().getSerializableExtra("data");
        }
        // Read in every mode; it may still be null.
        mCallback = (ResultReceiver) getIntent().getParcelableExtra("key_receiver");

        titleView = (UcfTitleView) findViewById(ResourceUtils.getIdResource(this, "title"));

        // The first title follows the first step; after a successful old-password check it changes
        // to the set-password title.
        titleView.setTitle(mIsNeedOldPw ? ResourceUtils.getStringResource(this,
                "up_title_change_pay_pw") : ResourceUtils.getStringResource(this,
                "up_title_set_pay_pw"));

        titleView.setLeftClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                backButtonPressed();
            }
        });

        mOldView = (LinearLayout) findViewById(ResourceUtils.getIdResource(this, "old_pw"));
        mNewView = (LinearLayout) findViewById(ResourceUtils.getIdResource(this, "new_pw"));
        mConfirmView = (LinearLayout) findViewById(ResourceUtils.getIdResource(this, "confirm_pw"));

        // The first visible panel is old or new; confirm is never shown first.
        mOldView.setVisibility(mIsNeedOldPw ? View.VISIBLE : View.GONE);
        mNewView.setVisibility(mIsNeedOldPw ? View.GONE : View.VISIBLE);

        // Runs before the keyboard is looked up; this works because the listeners only use
        // mKeyboard once input arrives.
        initEditText();

        mKeyboard = (MyKeyboardWindow) findViewById(ResourceUtils.getIdResource(this, "custom_keyboard"));
        mKeyboard.setView(footView);
        // The first target matches the panel made visible above.
        mKeyboard.setInputEditText(mIsNeedOldPw ? mOldEditSix : mNewEditSix);

        mConfirmNextBtn = (Button) findViewById(ResourceUtils.getIdResource(mContext,
                "confirm_next_btn"));
        // The button is labelled as the finish action; onClick picks it out by its id.
        mConfirmNextBtn.setText(ResourceUtils.getStringResource(mContext, "up_btn_finish"));
        mConfirmNextBtn.setOnClickListener(this);

    }

}
