/*
 * Collects a phone number, a password and an optional invite code for a new account. The register
 * button checks that phone and password are not empty, then posts user/signup_check. When that
 * succeeds it posts user/send_verify_code and opens VerifyActivity for a result, passing the three
 * values. If VerifyActivity answers request 992 with result 993, this screen sets 993 on its own
 * result and closes. The back key logs one of two analytics events, depending on whether anything
 * was typed, and then finishes.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrono.firstp2p.ConfigPrefs;
import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.Constant;
import com.galrono.firstp2p.common.ServerConfig;
import com.galrono.firstp2p.network.NetworkRequest;
import com.galrono.firstp2p.util.KeyboardHelper;
import com.galrono.firstp2p.util.RegistHintUtil;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.RequestVo;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class RegistActivity extends BaseActivity {

	private Button registButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, so the helper exists for anything the base class's onCreate
		// runs.
		keyboardUtil = new KeyboardHelper(this);
		super.onCreate(savedInstanceState);
		fragmentManager = getSupportFragmentManager();
	}
	
	private LinearLayout registLayout;
	private ImageView showPasswordImage;
	private EditText passwordEdit;
	private EditText phoneEdit;
	private EditText inviteCodeEdit;
	private TextView agreementText;
	KeyboardHelper keyboardUtil;
	private FragmentManager fragmentManager;

	/**
	 * These are filled from the fields when the register button is tapped, and are read again by
	 * both request callbacks.
	 */
	String password, phone, inviteCode;
	/**
	 * Holds the caret position across the input type change, which can move the selection.
	 */
	private int cursorPosition;

	@Override
	protected void initLayout() {
		setContentView(R.layout.regist_activity);
		MobclickAgent.onEvent(this, "startregist");
	}

	@Override
	protected void initViews() {
		initTitleBar(true,true);
		setTitleText("填写注册信息");
		agreementText = (TextView) findViewById(R.id.usercontract_text);
		registButton = (Button) findViewById(R.id.regist_button);
		showPasswordImage = (ImageView) findViewById(R.id.regist_img_show_password);
		passwordEdit = (EditText) findViewById(R.id.password);
		phoneEdit = (EditText) findViewById(R.id.phone);
		inviteCodeEdit = (EditText) findViewById(R.id.register_edit_invitecode);
		registLayout = (LinearLayout) findViewById(R.id.regist_layout);
		initWindow();
		passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
	}

	/**
	 * The form is resized, not covered, when the soft keyboard opens.
	 */
	private void initWindow() {
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	@Override
	protected void initListeners() {
		agreementText.setOnClickListener(this);
		registButton.setOnClickListener(this);
		showPasswordImage.setOnClickListener(this);
		registLayout.setOnClickListener(this);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onClickEvent(View v) {

		switch (v.getId()) {
		case R.id.regist_layout:

			// A tap on the form background hides the soft keyboard.
			keyboardUtil.hideKeyboard(phoneEdit.getWindowToken());
			break;
		case R.id.regist_img_show_password:

			int inputType = passwordEdit.getInputType();

			cursorPosition = passwordEdit.getSelectionStart();

			// 129 is TYPE_CLASS_TEXT (1) | TYPE_TEXT_VARIATION_PASSWORD (128), the masked type set
			// in initViews. A match unmasks the password. Any other type masks it again.
			if (inputType == 129) {

				passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

				showPasswordImage.setImageResource(R.drawable.showpwd_on);
			} else {

				passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_PASSWORD);

				showPasswordImage.setImageResource(R.drawable.showpwd_off);
			}

			passwordEdit.setSelection(cursorPosition);

			break;
		case R.id.usercontract_text:
			Intent intent = new Intent(this,
					WebViewActivity.class);

			intent.putExtra("com.galrono.firp2p.keynotneedgesture", "com.galrono.fir2p2.key_gesture_no");
			intent.putExtra("title", "用户协议");
			intent.putExtra("url", ServerConfig.getBaseUrl()
					.concat("help/user_agreement"));
			startActivity(intent);
			break;
		case R.id.regist_button:

			MobclickAgent.onEvent(this, "clickregistbutton");
			password = passwordEdit.getEditableText().toString();
			phone = phoneEdit.getEditableText().toString();
			inviteCode = inviteCodeEdit.getEditableText().toString();
			
			// The phone is only checked for emptiness and the password only for length 0. Further
			// checks are left to signup_check.
			if(StringUtil.isEmpty(phone))
			{
				showToast("请输入手机号");
				return;
			}
			if (password == null || password.length() == 0) {
				
				showToast("请输入密码");
				return;
			}

			// This loading dialog stays up until signup_check replies, and is dismissed again when
			// send_verify_code replies.
			getDialogHelper().showLoading();

			keyboardUtil.hideKeyboard(phoneEdit.getWindowToken());

			submitSignupCheck();

			break;
		}
	}

	@Override
	protected void initData() {
		// A stored download coupon, if there is one, pre-fills the invite code field.
		String recommendCode = ConfigPrefs.getInstance().getDownloadCoupon();
		if (!StringUtil.isEmpty(recommendCode)) {
			inviteCodeEdit.setText(recommendCode);
		}
		agreementText.setText(RegistHintUtil.getAgreementText());
	}

	private void submitSignupCheck() {
		RequestVo requestVo = new RequestVo();
		requestVo.setRequestUrl("user/signup_check");
		requestVo.requestDataMap = new HashMap<String, String>();
		requestVo.requestDataMap.put("password", password);
		requestVo.requestDataMap.put("phone", phone);
		// The invite code is sent only when one was typed. The same rule applies to the bundle
		// passed to VerifyActivity.
		if (!StringUtil.isEmpty(inviteCode)) {
			requestVo.requestDataMap.put("invite", inviteCode);
		}
		requestVo.type = "post";
		requestVo.context = this;
		requestVo.obj = Object.class;
		NetworkRequest.sendRequest(requestVo, new NetworkRequest.RequestCallback(this) {

			@SuppressWarnings("unchecked")
			@Override
			protected void onOK(Object obj) {
				getDialogHelper().dismissLoading();
				sendVerifyCode();
			}
		},getRequestTag());
	}

	@SuppressWarnings("unchecked")
	final void sendVerifyCode() {
		RequestVo requestVo = new RequestVo();
		requestVo.setRequestUrl("user/send_verify_code");
		requestVo.requestDataMap = new HashMap<String, String>();
		requestVo.requestDataMap.put("phone", phone);
		requestVo.type = "post";
		requestVo.context = this;
		requestVo.obj = Object.class;
		NetworkRequest.sendRequest(requestVo, new NetworkRequest.RequestCallback(this) {

			@Override
			protected void onOK(Object obj) {
				getDialogHelper().dismissLoading();
				Intent intent = new Intent(getActivity(), VerifyActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString(Constant.PASSWORD, password);
				bundle.putString(Constant.PHONE, phone);
				if (!StringUtil.isEmpty(inviteCode)) {
					bundle.putString(Constant.INVITECODE, inviteCode);
				}
				intent.putExtras(bundle);
				// Request code 992 is matched in onActivityResult.
				startActivityForResult(intent, 992);
			}
		},getRequestTag());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean result = false;

		// Back is consumed here so that reportExit logs an event before finishing. All other keys
		// go to the default handling.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			reportExit();
			result = true;
			break;

		default:
			result = super.onKeyDown(keyCode, event);

		}

		return result;

	}

	private void reportExit() {

		password = passwordEdit.getEditableText().toString();

		phone = phoneEdit.getEditableText().toString();

		// The "no info" event fires only when both phone and password are empty. The invite code
		// is not checked.
		if (TextUtils.isEmpty(password) && TextUtils.isEmpty(phone)) {
		
			MobclickAgent.onEvent(this, "exitregistwithnoinfo");
		} else {
			
			MobclickAgent.onEvent(this, "exitregistwithsomeinfo");
		}

		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (992 == requestCode && 993 == resultCode) {
			setResult(993, getIntent());
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
