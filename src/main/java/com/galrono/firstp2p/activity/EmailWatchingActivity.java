/*
 * Shows the account's current email, taken from UserInfoUtil, and opens EmailChangeActivity from
 * its change button. An EmailWatchingEventListener is registered alongside the click handler.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.UserInfoUtil;

/*查看邮箱*/
public class EmailWatchingActivity extends BaseActivity {

	@Bind(R.id.emailwatching_tv_email)
	TextView tv_email;

	@Bind(R.id.emailwatching_btn_changeemail)
	Button btn_change;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.emailwatching_activity);
	}

	@Override
	protected void bindViews() {
		ButterKnife.bind(this);
	}

	@Override
	protected void setListeners() {
		btn_change.setOnClickListener(this);
		// Registered with this activity as its argument, in the same hook as the click listener,
		// so both are set once the views are bound.
		registerEventListener(new EmailWatchingEventListener(this));
	}


	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.emailwatching_btn_changeemail:
			// Opens the change screen without finishing this one, so pressing back returns here.
			startActivity(new Intent(this, EmailChangeActivity.class));
			break;
		}
	}

	@Override
	protected void initData() {
		setTitleBarButtons(true, true);
		setTitleText("邮箱设置");
		// Sets the label from the stored user's email when initData runs; this expects getUserinfo
		// to return a non-null user.
		tv_email.setText(UserInfoUtil.getUserinfo().getEmail());
	}

}
