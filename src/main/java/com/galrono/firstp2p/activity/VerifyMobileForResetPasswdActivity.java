/*
 * Second step of password reset: the user requests an SMS code, types it, and the page posts it
 * back for checking. initData reads the "mobile" and "from" extras, builds a 121-second
 * ResendTimer and queues message 1 on a VerifyMobileHandler. The resend link calls sendVerifyCode,
 * and the next button calls verifyCode; that button is enabled only while the code field holds
 * non-blank text. Leaving through the back image or the back key goes through a confirmation
 * dialog, but the key is honoured only while Constant.ISREQUEIRMODIFYPWD is unset.
 */
package com.galrono.firstp2p.activity;

import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.bean.GeneralDialogBean;
import com.galrono.firstp2p.common.Constant;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.RequestVo;
import com.galrono.firstp2p.vo.VerificationCodeResponseVo;

import java.util.HashMap;

public class VerifyMobileForResetPasswdActivity extends BaseActivity implements TextWatcher
{
    TextView tvPhoneNumber, tvResend,tvSendReport;
    EditText etSmsCode;
    private Button btnNext;

    String mobile;
    String from;

    Handler handler;

    /**
     * Drives the countdown text and clickability of the resend link.
     */
    ResendTimer resendTimer;

    @Override
    protected void initLayout()
    {
        setContentView(R.layout.activity_phone_authen);
    }

    @Override
    protected void initViews()
    {
        tvPhoneNumber = (TextView) findViewById(R.id.tv_phone_number);
        etSmsCode = (EditText) findViewById(R.id.et_sms_verification_code);
        tvResend = (TextView) findViewById(R.id.tv_resend);
        btnNext = (Button) findViewById(R.id.btn_next_step);
        tvSendReport = (TextView) findViewById(R.id.tv_sms_send_report);
    }

    @Override
    protected void initListeners()
    {
        btnNext.setOnClickListener(this);
        tvResend.setOnClickListener(this);
        etSmsCode.addTextChangedListener(this);
    }

    @Override
    protected void onClickEvent(View v)
    {
        // The back image asks for confirmation instead of closing at once, the resend link
        // requests a new code, and next checks the typed code.
        switch (v.getId())
        {
            case R.id.backImg:
                showExitDialog();
                break;
            case R.id.btn_next_step:
                verifyCode();
                break;
            case R.id.tv_resend:
                sendVerifyCode();
                break;
        }
    }

    @Override
    protected void initData()
    {
        if (!Constant.ISREQUEIRMODIFYPWD)
            setupTitleBarIcon(true, false, getResources().getDrawable(R.drawable.btn_close));

        setTitleText(getResources().getString(R.string.phone_verification));
        // 121 s in total with a tick every 1 s. onTick subtracts 1 from the whole seconds left
        // before drawing the label.
        resendTimer = new ResendTimer(121 * 1000, 1000);
        mobile = getIntent().getStringExtra("mobile");
        handler = new VerifyMobileHandler(this);
        // sendEmptyMessage queues the message, so VerifyMobileHandler handles it after initData
        // has returned rather than inline.
        handler.sendEmptyMessage(1);
        from = getIntent().getStringExtra("from");
    }

    /**
     * 发送手机验证码
     */
    private void sendVerifyCode()
    {
        RequestVo vo = new RequestVo();
        vo.type = "post";
        vo.context = this;
        vo.setRequestUrl("user/send_verify_code");
        vo.requestDataMap = new HashMap<String, String>();
        vo.requestDataMap.put("phone", mobile);
        vo.requestDataMap.put("type", "2");
        vo.obj = Object.class;

        // No loading dialog is shown for this request, unlike verifyCode, and the outcome goes to
        // VerifyMobileSendCallback.
        RequestDispatcher.dispatch(vo, new VerifyMobileSendCallback(this, this), getRequestTag());
    }

    /**
     * 校验短信验证码
     */
    private void verifyCode()
    {
        // Loading is shown before the request is built, and the code is trimmed so stray spaces
        // are not sent.
        getDialogHelper().showLoading();
        RequestVo vo = new RequestVo();
        vo.type = "post";
        vo.context = this;
        vo.requestDataMap = new HashMap<String, String>();
        vo.requestDataMap.put("phone", mobile);
        vo.requestDataMap.put("code", etSmsCode.getText().toString().trim());
        vo.setRequestUrl("user/CheckVerifyCode");
        // The reply is parsed into VerificationCodeResponseVo and handed to VerifyCodeCallback
        // together with this activity.
        vo.obj = VerificationCodeResponseVo.class;
        RequestDispatcher.dispatch(vo, new VerifyCodeCallback(this, getActivity()), getRequestTag());
    }

    public void setNextButtonEnabled(boolean isEnabled)
    {
        // Setting both flags keeps a disabled button from reacting to taps.
        btnNext.setEnabled(isEnabled);
        btnNext.setClickable(isEnabled);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {

    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // A blank or whitespace-only code disables the next button.
        if (!StringUtil.isEmpty(etSmsCode.getText().toString().trim()))
        {
            setNextButtonEnabled(true);
        }
        else
        {
            setNextButtonEnabled(false);
        }
    }

    /**
     * While running, the resend link is grey, shows the seconds left and ignores taps. When the
     * countdown finishes it turns red, reads "重新发送" and becomes tappable again.
     */
    class ResendTimer extends CountDownTimer
    {
        public ResendTimer(long millisInFuture, long countDownInterval)
        {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish()
        {
            tvResend.setTextColor(getContext().getResources().getColor(R.color.ui_320_red1));
            tvResend.setText("重新发送");
            tvResend.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished)
        {
            tvResend.setTextColor(getContext().getResources().getColor(R.color.ui_320_gray2));
            // The integer subtraction runs before the string concatenation, so with 120500 ms left
            // this shows 120 - 1, giving "119秒".
            tvResend.setText((int) (millisUntilFinished / 1000) - 1 + "秒");
            tvResend.setClickable(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back is always consumed, and the exit dialog appears only when the flag is unset.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if (!Constant.ISREQUEIRMODIFYPWD)
                showExitDialog();
            return true;
        }
        else
        {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 显示退出确认框
     */
    private void showExitDialog()
    {
        // Asks "give up waiting?" and warns that the code may arrive late. "是的" confirms and "等待"
        // stays on the page, with the choice handled by VerifyMobileDialogCallback.
        GeneralDialogBean dialogBean = new GeneralDialogBean();
        dialogBean.setStr_title("要放弃等待吗？");
        dialogBean.setStr_message("验证码发送可能会有些延迟，不再多等待一下吗？");
        dialogBean.setStr_okbtn("是的");
        dialogBean.setStr_cancelbtn("等待");
        dialogBean.setListener(new VerifyMobileDialogCallback(this));
        getDialogHelper().showGeneralDialog(dialogBean);
    }

}
