/*
 * Lets the user add an email to the account. The confirm button checks that the email field isn't
 * empty and then posts it to user/add_email, with EmailSettingCallback handling the reply. The
 * flow matches EmailChangeActivity but uses a single field and no password.
 */
package com.galrono.firstp2p.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.HashMap;

/*设置邮箱*/
public class EmailSettingActivity extends BaseActivity {

	@Bind(R.id.emailsetting_edit_email)
	EditText edit_email;
	
	@Bind(R.id.emailsetting_btn_ok)
	Button btn_setting;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.emailsetting_activity);
	}

	@Override
	protected void bindViews() {
		ButterKnife.bind(this);
	}

	@Override
	protected void setListeners() {
		btn_setting.setOnClickListener(this);
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.emailsetting_btn_ok:
			if(validateEmail())
				submitEmail();
			break;
		}
	}
	@Override
	protected void initData() {
		setTitleBarButtons(true, true);
		setTitleText("邮箱设置");
	}
	/**
	 * Only emptiness is checked, through StringUtil.isEmpty, so any non-empty text such as "x"
	 * passes. On failure a toast is shown and false is returned, so onClickEvent sends nothing.
	 */
	private boolean validateEmail()
	{
		if(StringUtil.isEmpty(edit_email.getText().toString()))
		{
			showToast("请输入有效内容");
			return false;
		}else{
			return true;
		}
	}
	/**
	 * Posts the field text unchanged under the key email and expects a String response. The
	 * request is tagged with getRequestTag, and the callback receives this activity and its
	 * context.
	 */
	public void submitEmail()
	{
		RequestVo requestVo = new RequestVo();
		requestVo.setRequestUrl("user/add_email");
		requestVo.type = "post";
		requestVo.context = getActivityContext();
		requestVo.obj = String.class;
		requestVo.requestDataMap = new HashMap<String, String>();
		requestVo.requestDataMap.put("email", edit_email.getText().toString());
		RequestDispatcher.dispatch(requestVo, new EmailSettingCallback(this, getActivityContext()),getRequestTag());
	}

}
