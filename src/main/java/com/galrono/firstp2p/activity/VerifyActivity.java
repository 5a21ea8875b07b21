/*
 * Second step of phone sign-up. It reads the password, phone and invite code from the launching
 * intent and starts a 121-second countdown that keeps the resend link disabled. It then submits
 * the typed SMS code to user/signup. Resending and leaving both go through confirmation dialogs
 * whose listener classes receive this activity. sendVerifyCode and giveUpRegister are
 * package-visible, so classes in the same package can call them. The back key and the title back
 * image share one give-up dialog.
 */
package com.galrono.firstp2p.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.bean.GeneralDialogBean;
import com.galrono.firstp2p.common.CommonUtils;
import com.galrono.firstp2p.network.NetworkRequest;
import com.galrono.firstp2p.util.KeyboardHelper;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.LoginVo;
import com.galrono.firstp2p.vo.RequestVo;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 注册
 */
public class VerifyActivity extends BaseActivity {
	private TextView phoneText;
	private TextView resendText;
	private Button checkButton;
	private EditText codeEdit;
	/**
	 * The credentials and invite code default to empty strings and are replaced from the intent
	 * extras in initData. code holds the last text submitted through the check button.
	 */
	private String password = "";
	private String phone = "";
	private String code = "";
	private String inviteCode = "";
	private FragmentManager fragmentManager;
	CodeCountDownTimer countDownTimer;
	LinearLayout parentLayout;
	KeyboardHelper keyboardHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Created before super.onCreate, so it is already set before any work the base onCreate
		// does.
		keyboardHelper = new KeyboardHelper(this);
		super.onCreate(savedInstanceState);
		fragmentManager = getSupportFragmentManager();
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.verify_activity);
	}

	@Override
	protected void initView() {
		showTitleButtons(true, false);
		setTitleText("填写短信验证码");

		parentLayout = (LinearLayout) findViewById(R.id.verify_lin_parent);
		phoneText = (TextView) findViewById(R.id.verify_phone);
		resendText = (TextView) findViewById(R.id.resend_verify);
		checkButton = (Button) findViewById(R.id.check_verify);
		codeEdit = (EditText) findViewById(R.id.regist_code);
		initBackButton();
	}

	@Override
	protected void setListeners() {
		// onClickEvent below dispatches each of these clicks on the view id.
		resendText.setOnClickListener(this);
		checkButton.setOnClickListener(this);
		parentLayout.setOnClickListener(this);
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.resend_verify:
			// Asks before resending. The dialog's listener is given this activity so it can act on
			// the choice.
			GeneralDialogBean dialog = new GeneralDialogBean();
			dialog.setStr_title("提示");
			dialog.setStr_message("重新获取验证码？");
			dialog.setStr_okbtn("确认");
			dialog.setStr_cancelbtn("取消");
			dialog.setListener(new RetryDialogListener(this));
			getDialogHelper().showDialog(dialog);

			break;
		case R.id.check_verify:
			// 埋点统计
			MobclickAgent.onEvent(this, "clickregistcheck");
			// Only an empty field is rejected here; any non-empty text is sent and the server
			// judges it. The loading dialog appears before the request starts.
			code = codeEdit.getEditableText().toString();
			if (code == null || code.length() == 0) {
				showToast("请输入短信验证码");
			} else {
				getDialogHelper().showLoadingDialog();
				signUp();
			}
			break;
		case R.id.verify_lin_parent:
			// Tapping the background hides the soft keyboard, using the code field's window token.
			keyboardHelper.hideKeyboard(codeEdit.getWindowToken());
			break;
		case R.id.backImg:
			showGiveUpDialog();
			break;
		default:
			break;
		}
	}

	@Override
	protected void initData() {
		// Without extras, the three fields keep their empty defaults.
		Bundle data = getIntent().getExtras();
		if (data != null) {
			password = data.getString("password");
			phone = data.getString("phone");
			inviteCode = data.getString("invitecode");
		}
		// "+86" plus an 11-digit number gives 14 characters, which is what the group sizes 3, 3, 4
		// and 4 add up to.
		phoneText.setText(CommonUtils.formatWithSeparators("+86" + phone, " ", 3, 3, 4, 4));
		// 121000 ms in total with a tick every 1000 ms; onTick subtracts one from the whole
		// seconds left.
		countDownTimer = new CodeCountDownTimer(1000 * 121, 1000);
		countDownTimer.start();
	}

	/**
	 * Switches the resend link between a gray, unclickable countdown label and a red, clickable
	 * label once time runs out.
	 */
	class CodeCountDownTimer extends CountDownTimer {
		/**
		 * @param millisInFuture
		 *            The number of millis in the future from the call to
		 *            {@link #start()} until the countdown is done and
		 *            {@link #onFinish()} is called.
		 * @param countDownInterval
		 *            The interval along the way to receive
		 *            {@link #onTick(long)} callbacks.
		 */
		public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			resendText.setTextColor(getContext().getResources().getColor(R.color.ui_320_red1));
			resendText.setText("重新获取验证码");
			resendText.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			resendText.setTextColor(getContext().getResources().getColor(R.color.ui_320_gray2));
			// Casts to int before dividing, then subtracts one: with 60500 ms left, 60 minus 1 is
			// shown as 59.
			resendText.setText("接收短信大约需要" + (((int) millisUntilFinished / 1000) - 1) + "秒");
			resendText.setClickable(false);

		}
	}

	/**
	 * 向服务器获取验证码
	 */

	final void sendVerifyCode() {
		// Posts only the phone number. The reply is parsed as a plain Object and handed to
		// SendCodeCallback.
		RequestVo requestVo = new RequestVo();
		requestVo.setRequestUrl("user/send_verify_code");
		requestVo.requestDataMap = new HashMap();
		requestVo.requestDataMap.put("phone", phone);
		requestVo.type = "post";
		requestVo.context = this;
		requestVo.obj = Object.class;
		NetworkRequest.sendRequest(requestVo, new SendCodeCallback(this, this), getRequestTag());
	}

	/**
	 * 注册
	 */
	private void signUp() {
		// Password, phone and the entered code are always sent; the invite key is added only when
		// the invite code is non-empty. The reply is parsed into LoginVo.
		RequestVo requestVo = new RequestVo();
		requestVo.setRequestUrl("user/signup");
		requestVo.requestDataMap = new HashMap();
		requestVo.requestDataMap.put("password", password);
		requestVo.requestDataMap.put("phone", phone);
		requestVo.requestDataMap.put("code", code);
		if (!StringUtil.isEmpty(inviteCode)) {
			requestVo.requestDataMap.put("invite", inviteCode);
		}
		requestVo.type = "post";
		requestVo.context = this;
		requestVo.obj = LoginVo.class;
		NetworkRequest.sendRequest(requestVo, new SignUpCallback(this, this), getRequestTag());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so it does not close the activity; the give-up
		// dialog is shown instead.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showGiveUpDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	final void giveUpRegister() {
		// 埋点统计
		MobclickAgent.onEvent(this, "giveupregist");
		VerifyActivity.this.finish();
	}

	private void showGiveUpDialog() {
		// The same dialog serves the back key and the title back image; its cancel button keeps
		// the user waiting on this screen.
		GeneralDialogBean dialog = new GeneralDialogBean();
		dialog.setStr_title("要放弃注册吗？");
		dialog.setStr_message("验证码发送可能会有些延迟，不再多等待一下吗？");
		dialog.setStr_okbtn("是的");
		dialog.setStr_cancelbtn("等待");
		dialog.setListener(new GiveUpDialogListener(this));
		getDialogHelper().showDialog(dialog);

	}
}
