/*
 * Lets the user enter an SMS verification code to unbind or reset a bank card. The screen shows
 * the phone number that received the code and runs a countdown before the resend link can be used.
 * The submit button is enabled only while the input holds non-blank text. Submitting posts the
 * code to user/resetBank. Resending goes through a confirmation dialog whose callback is given
 * this activity. A tap on the empty parent layout hides the soft keyboard.
 */
package com.galrono.firstp2p.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.bean.GeneralDialogBean;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.KeyboardHelper;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.AccountVo;
import com.galrono.firstp2p.vo.ChangeBankCardVo;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.HashMap;

public class UnlockBankCardActivity extends BaseActivity implements TextWatcher {
    private TextView phoneText; // 收到验证码的手机号
    private EditText codeInput; // 验证码
    private TextView resendText; // 重新发送按钮
    private Button submitButton;
    /**
     * This holds the code captured when submit is tapped. resetBankCard sends this field, not the
     * live text in the input.
     */
    private String verifyCode = "";
    /**
     * This stays an empty string if the launch intent carries no extras.
     */
    private String phone = "";
    private FragmentManager fragmentManager;
    LinearLayout verifyParentLayout;
    ResendCountDownTimer countDownTimer;
    KeyboardHelper keyboardHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The helper is created before super.onCreate, so it already exists by the time the base
        // class finishes creating the screen.
        keyboardHelper = new KeyboardHelper(this);
        super.onCreate(savedInstanceState);
        fragmentManager = getSupportFragmentManager();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.verify_activity);
    }

    @Override
    protected void initViews() {
        setTitleBarVisible(true, false);
        setTitleText("填写短信验证码");
        verifyParentLayout = (LinearLayout)findViewById(R.id.verify_lin_parent);
        phoneText = (TextView) findViewById(R.id.verify_phone);
        resendText = (TextView) findViewById(R.id.resend_verify);
        submitButton = (Button) findViewById(R.id.check_verify);
        codeInput = (EditText) findViewById(R.id.regist_code);
        findViewById(R.id.titlebar_img_right).setVisibility(View.GONE);
    }

    @Override
    protected void bindListeners() {
        resendText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        verifyParentLayout.setOnClickListener(this);
        codeInput.addTextChangedListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.backImg:
                finish();
                break;
            case R.id.verify_lin_parent:
                // A tap on the blank area around the form dismisses the keyboard that was opened
                // for the code input.
                keyboardHelper.hideKeyboard(codeInput.getWindowToken());
                break;
            case R.id.resend_verify: // 重新发送
                GeneralDialogBean bean = new GeneralDialogBean();
                bean.setStr_title("提示");
                bean.setStr_message("重新获取验证码？");
                bean.setStr_okbtn("确认");
                bean.setStr_cancelbtn("取消");
                // Confirming the resend is handled by UnlockBankCardDialogCallback, not directly
                // here.
                bean.setListener(new UnlockBankCardDialogCallback(this));
                getDialogHelper().showDialog(bean);
                break;
            case R.id.check_verify: // 完成
                CommonUtil.trackEvent(this, "clickregistcheck");
                // Only an empty string is rejected. Spaces alone pass this check, even though
                // afterTextChanged trims the text before deciding whether submit is enabled.
                verifyCode = codeInput.getEditableText().toString();
                if ((verifyCode == null) || (verifyCode.length() == 0)) {
                    showToast("请输入短信验证码");
                    return;
                }
                getDialogHelper().showLoading();
                // Submit is disabled before the request goes out, so a second tap cannot send the
                // same code twice while it is in flight.
                setSubmitEnabled(false);
                resetBankCard();
                break;
        }
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            phone = bundle.getString("phone");
        }
        // The +86 prefix is added before the number goes to insertAtPositions with the groups 3,
        // 3, 4, 4. With an empty phone, only the prefix is formatted.
        phoneText.setText(CommonUtil.insertAtPositions("+86" + phone, " ", 3, 3, 4, 4));

        // 60 * 2 * 1000 + 1000 = 121000 ms, with a tick every 1000 ms. The extra second offsets
        // the "- 1" in onTick, so the first tick shows about 120秒.
        countDownTimer = new ResendCountDownTimer(60 * 2 * 1000 + 1000, 1000); // 创建定时器
        countDownTimer.start(); // 开始计时
    }

    // 发送验证码
    void sendVerifyCode() {
        RequestVo requestVo = new RequestVo();
        requestVo.type = "post";
        requestVo.context = UnlockBankCardActivity.this;
        requestVo.setRequestUrl("user/send_verify_code");
        requestVo.requestDataMap = new HashMap<String, String>();
        // The "type" value selects which kind of code the server sends. The reply is not mapped to
        // a structured object, because Object.class is passed as the response type.
        requestVo.requestDataMap.put("type", "15");
        requestVo.obj = Object.class;
        RequestDispatcher.dispatch(requestVo, new UnlockBankCardRequestCallback(
                UnlockBankCardActivity.this, UnlockBankCardActivity.this), getHandler());
    }

    // 重置银行卡
    void resetBankCard() {
        // The loading indicator is also shown by the click handler just before this call.
        getDialogHelper().showLoading();
        RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl("user/resetBank");
        // FLAG_P2P is set only on this request. The response is mapped to ChangeBankCardVo and
        // handled by UnbindBankCardRequestCallback on the base activity's handler.
        requestVo.flag = RequestVo.FLAG_P2P;
        requestVo.requestDataMap = new HashMap<String, String>();
        requestVo.requestDataMap.put("code", verifyCode);
        requestVo.type = "post";
        requestVo.context = getBaseActivity();
        requestVo.obj = ChangeBankCardVo.class;
        RequestDispatcher.dispatch(requestVo, new UnbindBankCardRequestCallback(
                UnlockBankCardActivity.this, getBaseActivity()), getBaseActivity().getHandler());
    }

    /**
     * 获取账户汇总信息
     */
    public void loadAccountSummary() {
        // The account summary is mapped to AccountVo. AccountInfoRequestCallback is given this
        // activity for both of its arguments.
        RequestVo requestVo = new RequestVo();
        requestVo.setRequestUrl("account/summary");
        requestVo.type = "post";
        requestVo.context = UnlockBankCardActivity.this;
        requestVo.obj = AccountVo.class;
        RequestDispatcher.dispatch(requestVo, new AccountInfoRequestCallback(UnlockBankCardActivity.this, UnlockBankCardActivity.this), getHandler());
    }

    /********** 重新验证码 计时器****************************************************/

    class ResendCountDownTimer extends CountDownTimer {

        public ResendCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        // 计时结束
        public void onFinish() {
            // When the countdown ends, the text turns red and becomes clickable again, which lets
            // the resend dialog open.
            resendText.setTextColor(getContext().getResources().getColor(
                    R.color.ui_320_red1));
            resendText.setText("重新发送");
            resendText.setClickable(true); // 设置点击状态为可用
        }

        @Override
        // 计时更新
        public void onTick(long millisUntilFinished) {
            resendText.setTextColor(getContext().getResources().getColor(
                    R.color.ui_320_gray2));
            // The cast applies before the division, so 121000 ms shows 120秒 and 1500 ms shows 0秒.
            // The text stays unclickable throughout the countdown.
            resendText.setText((int) millisUntilFinished / 1000 - 1 + "秒");
            resendText.setClickable(false); // 设置点击状态为不可用
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any text that is non-blank after trimming enables submit. Clearing the input disables it
        // again.
        if (!StringUtil.isEmpty(codeInput.getText().toString().trim())) {
            setSubmitEnabled(true);
        } else
            setSubmitEnabled(false);
    }

    /**
     * Both enabled and clickable are set, so the button neither looks active nor reacts while
     * disabled.
     */
    public void setSubmitEnabled(boolean isEnabled) {
        submitButton.setEnabled(isEnabled);
        submitButton.setClickable(isEnabled);
    }
}
