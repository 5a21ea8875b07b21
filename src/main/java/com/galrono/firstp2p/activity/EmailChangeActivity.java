/*
 * Lets the user change the account email. When the confirm button is pressed, the password and new
 * email are checked for emptiness and only then posted to user/modify_email, with
 * EmailChangeCallback handling the reply. The views are bound in bindViews after initLayout sets
 * the layout, and setListeners and initData rely on them.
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

/*更换邮箱*/
public class EmailChangeActivity extends BaseActivity {
	
	@Bind(R.id.emailchange_edit_pwd)
	EditText edit_pwd;
	@Bind(R.id.emailchange_edit_newemail)
	EditText edit_newemail;
	@Bind(R.id.emailchange_btn_ok)
	Button btn_change;

	@Override
	protected void initLayout() {
		setContentView(R.layout.emailchange_activity);
	}

	@Override
	protected void bindViews() {
		ButterKnife.bind(this);
	}

	@Override
	protected void setListeners() {
		btn_change.setOnClickListener(this);
	}

	@Override
	protected void onClickEvent(View v) {

		switch (v.getId()) {
		case R.id.emailchange_btn_ok:
			// No request is sent when validation fails; validateInput has already shown the toast.
			if(validateInput())
				submitEmailChange();
			break;
		}
	}
	/**
	 * Sends the raw, untrimmed text of both fields under the keys password and new_email and
	 * parses the response as a String. It reads the fields directly, so calling it without
	 * validateInput can send empty values.
	 */
	public void submitEmailChange()
	{
		RequestVo requestVo = new RequestVo();
		requestVo.setRequestUrl("user/modify_email");
		requestVo.type = "post";
		requestVo.context = getActivityContext();
		requestVo.obj = String.class;
		requestVo.requestDataMap = new HashMap<String, String>();
		requestVo.requestDataMap.put("password", edit_pwd.getText().toString());
		requestVo.requestDataMap.put("new_email", edit_newemail.getText().toString());
		RequestDispatcher.dispatch(requestVo, new EmailChangeCallback(this, getActivityContext()),getRequestTag());
	}
	/**
	 * Both fields must be non-empty according to StringUtil.isEmpty; if either is empty, one toast
	 * is shown and false is returned. The email format isn't checked, so "abc" passes.
	 */
	private boolean validateInput()
	{
		if(StringUtil.isEmpty(edit_pwd.getText().toString())||StringUtil.isEmpty(edit_newemail.getText().toString())){
			showToast("请输入有效内容");
			return false;
		}else{
			return true;
		}
	}

	@Override
	protected void initData() {
		setTitleBarButtons(true, true);
		setTitleText("更换邮箱");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
