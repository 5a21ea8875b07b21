/*
 * Second registration step. It shows the phone number carried in the RegistBean extra, mirrors the
 * text of an edit field into six code boxes, and posts the code for checking once six characters
 * are present. A 61-second countdown drives a circular progress view and a seconds label, and when
 * it ends the resend button takes their place; resend posts a new code request. A receiver
 * registered in onCreate and removed in onDestroy watches incoming SMS and copies a matching
 * six-digit code into the edit field. The bound views, codeViews and registBean are shared by all
 * these paths, so bind and initCodeViews must run before showCode is used.
 */
package com.galrono.firstp2p.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.SmsMessage;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.bean.RegistBean;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.view.CircleProgressBarlarge;
import com.galrono.firstp2p.view.RegistTitleBar;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegistStepTwoActivity extends BaseActivity {

    @Bind(R.id.registtwo_tv_phonenum)
    TextView tv_phonenum;
    @Bind(R.id.registtwo_btn_resend)
    Button btn_resend;
    @Bind(R.id.registtwo_tv_code0)
    TextView tv_code0;
    @Bind(R.id.registtwo_tv_code1)
    TextView tv_code1;
    @Bind(R.id.registtwo_tv_code2)
    TextView tv_code2;
    @Bind(R.id.registtwo_tv_code3)
    TextView tv_code3;
    @Bind(R.id.registtwo_tv_code4)
    TextView tv_code4;
    @Bind(R.id.registtwo_tv_code5)
    TextView tv_code5;
    @Bind(R.id.registtwo_tv_errmsg)
    TextView tv_errmsg;

    @Bind(R.id.registtwo_edit_code)
    EditText edit_code;

    /**
     * Holds the six code boxes in display order. It is created lazily by getCodeViews and filled
     * once by initCodeViews, so it stays empty until initListeners has run.
     */
    ArrayList<TextView> codeViews;

    @Bind(R.id.registtwo_progress_second)
    CircleProgressBarlarge pro_progress;
    @Bind(R.id.registtwo_tv_second)
    TextView tv_second;
    @Bind(R.id.registtwo_rela_secondparent)
    RelativeLayout rela_secondparent;


    /**
     * The RegistBean travels as a parcelable under key_registbean, which initData reads back, so
     * both places must use the same key.
     */
    public static Intent newIntent(Context context, RegistBean registBean) {
        Intent intent = new Intent(context, RegistStepTwoActivity.class);
        intent.putExtra("key_registbean", registBean);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here so the receiver lives for the whole activity; onDestroy holds the
        // matching unregister.
        registerSmsReceiver();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_registtwo);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        stepIndicator = new RegistTitleBar(this);
    }

    @Override
    protected void initListeners() {
        edit_code.addTextChangedListener(new CodeTextWatcher2(this));
        setListener(new RegistStepTwoListener(this));
        // This must come before the loop below; with an empty list the loop would run zero times
        // and no box would get a click listener.
        initCodeViews();

        for (int i = 0; i < getCodeViews().size(); i++) {
            getCodeViews().get(i).setOnClickListener(
                    new CodeButtonClickListener(this));
        }

        btn_resend.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            // Only the resend button has a case here; any other id does nothing.
            case R.id.registtwo_btn_resend:
                CommonUtil.trackEvent(this, "step2Resent");
                sendVerifyCode();
                break;
        }
    }

    RegistTitleBar stepIndicator;

    RegistBean registBean;

    @Override
    protected void initData() {
        // The countdown hides the resend button and shows the timer ring, so another code can only
        // be requested after the timer ends. The INVISIBLE set below repeats that state.
        startCountDown();
        // Every later request uses this bean's phone number, so it must be read before any code
        // check or resend.
        registBean = getIntent().getParcelableExtra("key_registbean");
        String formatPhone = CommonUtil.formatPhoneNumber(registBean.getPhonenum());
        tv_phonenum.setText(formatPhone);
        btn_resend.setVisibility(View.INVISIBLE);
        stepIndicator.setStep(2);
        showErrorMessage(null);
        showSoftInput(edit_code, 300);
    }

    /**
     * Hides resend, shows the countdown area and fills the ring (setCountProgress turns -1 into
     * 1). The timer is created once, for 61 seconds at one-second ticks, and later calls start
     * that same instance again.
     */
    final void startCountDown() {
        btn_resend.setVisibility(View.INVISIBLE);
        rela_secondparent.setVisibility(View.VISIBLE);
        setCountProgress(-1);
        if (resendTimer == null) {
            resendTimer = new ResendTimer(61 * 1000, 1000);
        }
        resendTimer.start();
    }

    private void initCodeViews() {
        getCodeViews().add(tv_code0);
        getCodeViews().add(tv_code1);
        getCodeViews().add(tv_code2);
        getCodeViews().add(tv_code3);
        getCodeViews().add(tv_code4);
        getCodeViews().add(tv_code5);
        showCode("");
    }

    /**
     * Box i shows character i on the filled background while i is below the code length; otherwise
     * it is blanked on the empty background. For "123", boxes 0 to 2 show 1, 2 and 3, and boxes 3
     * to 5 are empty. Characters past the sixth are not shown.
     */
    final void showCode(String code) {
        char[] charr = code.toCharArray();
        int l = charr.length;
        for (int i = 0; i < getCodeViews().size(); i++) {
            TextView codeview = getCodeViews().get(i);
            if (i < l) {
                codeview.setText("" + charr[i]);
                codeview.setBackgroundResource(R.drawable.registcode_havetextbg);
            } else {
                codeview.setText("");
                codeview.setBackgroundResource(R.drawable.registcode_nonebg);
            }
        }
        // Six or more characters trigger the server check. That check re-reads and trims the edit
        // field instead of using the code argument.
        if (l >= 6) {
            CommonUtil.trackEvent(this, "step2SecurityCode");
            checkRegisterCode();
        }
    }

    /**
     * Stores the code in registBean, then posts phone and code to user/CheckRegisterCode while the
     * loading dialog shows. The response goes to RegistStepTwoCallback, and the request is tagged
     * with getRequestTag.
     */
    private void checkRegisterCode() {
        String code = edit_code.getText().toString().trim();

        registBean.setCode(code);
        RequestVo v = new RequestVo();
        v.setRequestUrl("user/CheckRegisterCode");
        v.requestDataMap = new HashMap<String, String>();
        v.requestDataMap.put("phone", registBean.getPhonenum() + "");
        v.requestDataMap.put("code", registBean.getCode() + "");
        v.type = "post";
        v.context = this;
        v.obj = Object.class;
        getLoadingDialog().show();
        RequestDispatcher.dispatch(v, new RegistStepTwoCallback(this, this), getRequestTag());
    }

    /**
     * Posts only the phone number to user/send_verify_code, with the same dialog and tag. The
     * outcome is handled by RegistStepTwoResendCallback.
     */
    private void sendVerifyCode() {
        RequestVo v = new RequestVo();
        v.setRequestUrl("user/send_verify_code");
        v.requestDataMap = new HashMap<String, String>();
        v.requestDataMap.put("phone", registBean.getPhonenum());
        v.type = "post";
        v.context = this;
        v.obj = Object.class;
        getLoadingDialog().show();
        RequestDispatcher.dispatch(v, new RegistStepTwoResendCallback(this, this), getRequestTag());
    }

    /**
     * Creates the list on first use, so callers never receive null, even before initCodeViews
     * fills it.
     */
    public ArrayList<TextView> getCodeViews() {
        if (codeViews == null) {
            codeViews = new ArrayList<TextView>();
        }
        return codeViews;
    }

    ResendTimer resendTimer;

    /**
     * Values at or below -1 become 1 (a full ring) and values at or above 0 become 0. Values
     * strictly between pass through unchanged; for example, -0.5 stays -0.5.
     */
    private void setCountProgress(float p) {
        if (p <= -1) {
            p = 1;
        } else if (p >= 0) {
            p = 0;
        }
        pro_progress.setProgress(p);
    }


    class ResendTimer extends CountDownTimer {

        public ResendTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // At the end the ring is cleared (0 maps to 0) and the resend button replaces the
            // countdown area.
            setCountProgress(0);
            btn_resend.setVisibility(View.VISIBLE);
            rela_secondparent.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the partial second, so 45900 ms remaining shows 45.
            long seconds = millisUntilFinished / 1000;
            tv_second.setText(seconds + "");
            // cho is the elapsed fraction of a minute. With 30 seconds left it is 0.5, so -0.5 is
            // passed on unchanged. With 60 seconds left the sum is at or below -1, so the ring is
            // set to 1.
            float cho = 1 - seconds * 0.016666668f; // 1/60;
            setCountProgress(cho + -1);
        }
    }

    /**
     * Null or empty text, as judged by StringUtil.isEmpty, hides the label. Any other text is
     * shown and the label is shaken with CommonUtil.shakeView.
     */
    public final void showErrorMessage(String error) {
        if (StringUtil.isEmpty(error)) {
            tv_errmsg.setVisibility(View.INVISIBLE);
        } else {
            tv_errmsg.setVisibility(View.VISIBLE);
            tv_errmsg.setText(error);
            CommonUtil.shakeView(tv_errmsg, 30, 200);
        }
    }

    // /---------------- Sms Code

    private SmsReceiver smsReceiver = new SmsReceiver();

    /**
     * The platform's broadcast action for incoming SMS; the filter matches only this exact string.
     */
    String smsAction = "android.provider.Telephony.SMS_RECEIVED";

    private class SmsReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 透传检测到新短信广播的消息.
            try {
                // Each PDU is parsed on its own, and each body is passed to fillCodeFromSms. Any
                // failure, such as missing extras, is caught and printed, so a bad broadcast does
                // not end the activity.
                Object[] pdus = (Object[]) intent.getExtras().get("pdus");
                for (Object pdu : pdus) {
                    byte[] data = (byte[]) pdu;

                    SmsMessage sms = SmsMessage.createFromPdu(data);

                    String content = sms.getMessageBody();// 短信内容  
                    fillCodeFromSms(content);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void fillCodeFromSms(String smsBody) {
        // Acts only when the body contains both phrases. It then takes the first run of six
        // consecutive digits, so a body containing 1234567 yields 123456. Setting the text fires
        // the TextWatcher added in initListeners, the same as typing.
        if (smsBody.contains("示例平台") && smsBody.contains("验证码")) {
            Pattern pattern = Pattern.compile("[0-9]{6}");
            Matcher matcher = pattern.matcher(smsBody);
            if (matcher.find()) {
                String smsCode = matcher.group(0);
                edit_code.setText(smsCode);
            }
        }
    }

    private void registerSmsReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(smsAction);
        // Priority 1000 asks for delivery ahead of lower-priority receivers of this broadcast.
        filter.setPriority(1000);
        registerReceiver(smsReceiver, filter);
    }

    @Override
    public void onBackPressed() {
        // Back presses go to the step indicator instead of to super.
        stepIndicator.handleBack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so no further ticks reach the views. The receiver is unregistered and
        // then nulled, so a repeated call skips unregistering.
        resendTimer.cancel();
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
    }
}
