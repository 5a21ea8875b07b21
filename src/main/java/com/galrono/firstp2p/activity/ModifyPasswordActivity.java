/*
 * Handles the first step of changing the login password. The user enters an old password, a phone
 * number and a verification code, then presses next to post them for checking. A helper watcher on
 * the phone field and a focus listener on the other two fields are built with this activity.
 * onPhoneInputDone validates the phone and loads an image keyed by the phone's MD5. Next is
 * enabled only while phoneValid is set and the code field is non-blank, and
 * Constant.ISREQUEIRMODIFYPWD decides whether the screen can be left.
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
 * @ClassName: ModifyPasswordActivity.java
 * @Description: 修改登录密码的流程
 */
public class ModifyPasswordActivity extends BaseActivity implements TextWatcher {

	EditText verifyCodeEdit;
	EditText phoneEdit;
	AsyncImageLoader captchaHelper;
	ImageView captchaImage;
	/**
	 * Written only by onPhoneInputDone; afterTextChanged reads it to set the next button's state.
	 */
	boolean phoneValid = false;

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_security_authen_to_modify_password);
	}

	@Override
	protected void initViews() {
		oldPasswordEdit = (EditText) findViewById(R.id.et_old_passwd);
		phoneEdit = (EditText) findViewById(R.id.et_phone_number);
		verifyCodeEdit = (EditText) findViewById(R.id.et_verify_code);
		nextButton = (Button) findViewById(R.id.btn_next_step);
		captchaImage = (ImageView) findViewById(R.id.img_verify_code);
	}

	private EditText oldPasswordEdit;
	private Button nextButton;

	@Override
	protected void initListeners() {
		// Next starts disabled. afterTextChanged, registered on the old-password and verify-code
		// fields, enables it later; the phone field has its own watcher instead.
		nextButton.setEnabled(false);
		oldPasswordEdit.addTextChangedListener(this);
		verifyCodeEdit.addTextChangedListener(this);
		phoneEdit.addTextChangedListener(phoneWatcher);
		captchaImage.setOnClickListener(this);
		nextButton.setOnClickListener(this);

		oldPasswordEdit.setOnFocusChangeListener(focusListener);
		verifyCodeEdit.setOnFocusChangeListener(focusListener);
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.backImg:
			closeActivity();
			break;
		case R.id.btn_next_step:
			verifyPhone();
			break;
		case R.id.img_verify_code:
			loadCaptcha();
			break;
		}
	}

	@Override
	protected void initData() {
		captchaHelper = new AsyncImageLoader(this, captchaImage);
		setTitleText(getResources().getString(R.string.security_authen));
		
		// The close icon is set only when the change is not mandatory; onKeyDown checks the same
		// flag for the back key.
		if(!Constant.ISREQUEIRMODIFYPWD){
			setTitleButtonsWithIcon(true, false,
					getResources().getDrawable(R.drawable.btn_close));
		}
	
		getRequestTag();
	}

	View.OnFocusChangeListener focusListener = new ModifyPasswordFocusListener(this);

	TextWatcher phoneWatcher = new ModifyPasswordTextWatcher(this);

	/**
	 * matches() requires the whole trimmed input to fit, so it must be exactly eleven digits
	 * starting with 1. For example, " 12345678901 " passes after trimming, while "1234567890" (ten
	 * digits) and "22345678901" fail.
	 */
	private boolean isPhoneValid() {
		String phone = phoneEdit.getText().toString().trim();
		Pattern p = Pattern.compile("^1[0-9]{10}");
		Matcher m = p.matcher(phone);
		return m.matches();
	}

	/**
	 * A valid number loads its image and an invalid one hides the image and shows a toast.
	 * phoneValid is updated either way, but the next button only reflects it on the next edit of
	 * the old-password or verify-code field.
	 */
	public void onPhoneInputDone() {
		if (isPhoneValid()) {
			loadCaptcha();
			phoneValid = true;
		} else {
			captchaImage.setVisibility(View.GONE);
			showToast("手机号码格式不正确");
			phoneValid = false;
		}
	}

	
	private boolean inputLocked = false;
	/**
	 * Posts the trimmed phone with type "12" to user/send_verify_code. The reply is parsed as a
	 * plain Object and handled by ModifyPasswordResetCallback.
	 */
	final void sendVerifyCode() {
		RequestVo requestVo = new RequestVo();
		requestVo.type = "post";
		requestVo.context = this;
		requestVo.setRequestUrl("user/send_verify_code");
		requestVo.requestDataMap = new HashMap<String, String>();
		requestVo.requestDataMap.put("phone", phoneEdit.getText().toString()
				.trim());
		requestVo.requestDataMap.put("type", "12");
		requestVo.obj = Object.class;
		RequestDispatcher.dispatch(requestVo, new ModifyPasswordResetCallback(this,
				this), getRequestTag());
	}

	/**
	 * Shows the loading dialog, then posts the session token, the trimmed phone, the verify code
	 * and the old password, with from=modify, to user/CheckPhone. The reply is parsed into
	 * VerifyPhoneVo for ModifyPasswordVerifyCallback.
	 */
	private void verifyPhone() {
		getLoadingDialog().showLoading();
		RequestVo requestVo = new RequestVo();
		requestVo.context = this;
		requestVo.type = "post";
		requestVo.setRequestUrl("user/CheckPhone");
		requestVo.requestDataMap = new HashMap<String, String>();
		requestVo.requestDataMap.put("token", UserInfoUtil.getUserinfo()
				.getToken());
		requestVo.requestDataMap.put("phone", phoneEdit.getText().toString()
				.trim());
		requestVo.requestDataMap.put("verify", verifyCodeEdit.getText()
				.toString().trim());
		requestVo.requestDataMap.put("old_password", oldPasswordEdit.getText()
				.toString().trim());
		requestVo.requestDataMap.put("from", "modify");
		requestVo.obj = VerifyPhoneVo.class;
		phoneEdit.getText().toString().trim();
		RequestDispatcher.dispatch(requestVo, new ModifyPasswordVerifyCallback(this,
				getActivityContext()), getRequestTag());
	}

	final void loadCaptcha() {
		String phone = phoneEdit.getText().toString().trim();
		// The image URL carries the MD5 of the trimmed phone, not the number itself.
		String phoneMd5 = CommonUtil.md5(phone);
		AppLog.logDebug("mobile phone: " + phoneEdit.getText().toString().trim());
		AppLog.logDebug("mobile phone MD5: " + phoneMd5);
		String url = Constant.getServerUrl() + "verify?m=" + phoneMd5;
		AppLog.logDebug(url);
		captchaHelper.loadImage(url);
	}

	/**
	 * Sets both enabled and clickable, so a disabled button also ignores clicks.
	 */
	public void setNextEnabled(boolean enable) {
		nextButton.setEnabled(enable);
		nextButton.setClickable(enable);
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {

	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

	}

	@Override
	public void afterTextChanged(Editable arg0) {
		// Only phoneValid and a non-blank verify code count here; the old-password content is not
		// checked, and whitespace-only input is trimmed to empty.
		if (phoneValid
				&& !(StringUtil.isEmpty(verifyCodeEdit.getText().toString()
						.trim()))) {
			setNextEnabled(true);
		} else {
			setNextEnabled(false);
		}
	}

	private void closeActivity() {
		finish();
		// Called right after finish, so the exit plays login_out_anim with no enter animation.
		overridePendingTransition(0, R.anim.login_out_anim);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed. When the change is mandatory it does nothing, so back cannot
		// leave this screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			boolean reqPassword = Constant.ISREQUEIRMODIFYPWD;
			if(!reqPassword){
				closeActivity();
			}
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}
}
