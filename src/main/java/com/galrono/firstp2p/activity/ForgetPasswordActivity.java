/*
 * Runs the first step of password recovery. The user types a phone number, a graphic code image
 * keyed on that number is loaded, and once a code is typed the next button posts the phone and
 * code to the server for checking. Phone validity is kept in phoneValid, which onPhoneInput sets.
 * afterTextChanged is wired to the code field and combines phoneValid with a non-empty code to
 * turn the next button on or off. Clicks send the image tap to a reload and the button tap to
 * verifyPhone, whose reply goes to ForgetPasswordVerifyCallback.
 */
package com.galrono.firstp2p.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.Constant;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.AsyncImageLoader;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.RequestVo;
import com.galrono.firstp2p.vo.VerifyPhoneVo;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends BaseActivity implements TextWatcher {
    EditText phoneEdit;

    /**
     * Set only by onPhoneInput and read by afterTextChanged, so the next button follows the last
     * phone check rather than the phone field's current text.
     */
    boolean phoneValid = false;

    EditText verifyCodeEdit;

    private Button nextButton;

    AsyncImageLoader verifyLoader;

    ImageView verifyImage;

    /**
     * Attached to the verification code field in bindListeners; its behaviour lives in
     * ForgetPasswordFocusListener.
     */
    View.OnFocusChangeListener focusListener = new ForgetPasswordFocusListener(this);

    /**
     * Attached to the phone field, while the activity itself watches the code field.
     */
    TextWatcher textWatcher = new ForgetPasswordTextWatcher(this);


    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_security_authen_for_forget_password);
    }

    @Override
    protected void initViews() {
        phoneEdit = (EditText) findViewById(R.id.et_phone_number);
        verifyCodeEdit = (EditText) findViewById(R.id.et_verify_code);
        nextButton = (Button) findViewById(R.id.btn_next_step);
        verifyImage = (ImageView) findViewById(R.id.img_verify_code);
    }

    @Override
    protected void bindListeners() {
        // Starts disabled, so only afterTextChanged can enable it once both inputs pass.
        nextButton.setEnabled(false);
        verifyCodeEdit.addTextChangedListener(this);
        phoneEdit.addTextChangedListener(textWatcher);
        verifyImage.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        verifyCodeEdit.setOnFocusChangeListener(focusListener);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.img_verify_code:
                loadVerifyImage();
                break;
            case R.id.btn_next_step:
                verifyPhone();
                break;
            case R.id.backImg:
                closePage();
                break;
        }
    }

    @Override
    protected void initData() {
        setHeaderTitle("安全验证");
        // Needs verifyImage, so initViews must have run; loadVerifyImage uses this loader for
        // every image request.
        verifyLoader = new AsyncImageLoader(this,verifyImage);
        setHeaderButtonsWithIcon(true, false,getResources().getDrawable(R.drawable.btn_close));
    }

    /**
     * 验证手机号码格式是否正确
     */
    private boolean isPhoneValid() {
        String phone = phoneEdit.getText().toString().trim();
        // Because matches() must cover the whole trimmed text, it has to be exactly 11 digits
        // starting with 1: 13812345678 passes, while 1381234567 (10 digits) and 23812345678 fail.
        Pattern pattern = Pattern.compile("^1[0-9]{10}");
        Matcher matcher = pattern.matcher(phone);
        return matcher.matches();
    }

    /**
     * 校验手机号码格式，正确时加载图形验证码
     */
    public void onPhoneInput(){
        if (isPhoneValid()) {
            loadVerifyImage();
            phoneValid = true;
        }else{
            // Hides the earlier code image so it is not shown next to a number it no longer
            // matches.
            verifyImage.setVisibility(View.GONE);
            showToast("手机号码格式不正确");
            phoneValid = false;
        }
    }

    /**
     * 校验手机号码
     */
    private void verifyPhone(){
        // The progress indicator is shown before dispatch; the callback gets both this activity
        // and its context.
        getProgressHelper().show();
        RequestVo requestVo = new RequestVo();
        requestVo.context = this;
        requestVo.type = "post";
        requestVo.setRequestUrl("user/CheckPhone");
        requestVo.requestDataMap = new HashMap<>();
        // Sends the stored user token with the trimmed phone and code, and from is fixed to forget
        // for this flow.
        requestVo.requestDataMap.put("token", UserInfoUtil.getUserinfo().getToken());
        requestVo.requestDataMap.put("phone",phoneEdit.getText().toString().trim());
        requestVo.requestDataMap.put("verify",verifyCodeEdit.getText().toString().trim());
        requestVo.requestDataMap.put("from","forget");
        // The reply body is parsed into VerifyPhoneVo.
        requestVo.obj = VerifyPhoneVo.class;
        RequestDispatcher.dispatch(requestVo, new ForgetPasswordVerifyCallback(this,getActivityContext()),getRequestTag());
    }

    /**
     * 发送验证码
     */
    final void sendVerifyCode() {
        RequestVo requestVo = new RequestVo();
        requestVo.type = "post";
        requestVo.context = this;
        requestVo.setRequestUrl("user/send_verify_code");
        requestVo.requestDataMap = new HashMap<>();
        requestVo.requestDataMap.put("phone", phoneEdit.getText().toString().trim());
        /**
         * 2：找回密码
         */
        requestVo.requestDataMap.put("type", "2");
        // No typed result is expected; ForgetPasswordSubmitCallback handles the reply.
        requestVo.obj = Object.class;
        RequestDispatcher.dispatch(requestVo, new ForgetPasswordSubmitCallback(this,this), getRequestTag());
    }

    /**
     * 加载图形验证码
     */
    final void loadVerifyImage() {
        // The image URL carries the MD5 of the trimmed phone, so each number gets its own code
        // image.
        String md5 = CommonUtil.md5(phoneEdit.getText().toString().trim());
        AppLog.logDebug("mobile phone: " + phoneEdit.getText().toString().trim());
        AppLog.logDebug("mobile phone MD5: " + md5);
        String url = Constant.getServerUrl() + "verify?m=" + md5;
        AppLog.logDebug(url);
        verifyLoader.loadImage(url);
    }

    /**
     * Sets both enabled and clickable so a disabled button neither looks active nor responds.
     */
    public void setNextEnabled(boolean enabled){
        nextButton.setEnabled(enabled);
        nextButton.setClickable(enabled);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs only on code field edits. The button turns on when the phone was last judged valid
        // and the trimmed code is non-empty; a valid phone with a code of only spaces leaves it
        // off.
        if(phoneValid  &&
                !StringUtil.isEmpty(verifyCodeEdit.getText().toString().trim())){
            setNextEnabled(true);
        }else{
            setNextEnabled(false);
        }
    }

    /**
     * Finishes with an exit animation and no enter animation; the back key and the back image both
     * use it.
     */
    private void closePage() {
        finish();
        overridePendingTransition(0, R.anim.login_out_anim);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so the close animation runs instead of the default back
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closePage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
