/*
 * Shows the gesture-lock settings screen: a slide switch reflects whether the lock is on, and the
 * modify row is visible only while it is on. Tapping modify first verifies the login password with
 * request code 5. An OK result for 5 or 3 opens the gesture screen in setup mode, and an OK result
 * for 4 turns the lock off. onResume resyncs the switch and row each time the screen returns.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.ConfigPrefs;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.GestureLockHelper;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.view.SlideSwitch;

public class GesturePWSettingActivity extends BaseActivity {

	private LinearLayout modifyPwLayout;
	View slideView;
	LinearLayout slideParent;
	View slideBottom;
	SlideSwitch slideController;

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_setting_gesture_password);
	}

	@Override
	protected void initView() {
		initTitleBar(true, true);
		modifyPwLayout = (LinearLayout) findViewById(R.id.ll_modify_gesture_pw);
		slideView = findViewById(R.id.slide_view);
		slideParent = (LinearLayout) findViewById(R.id.slide_parent);
		slideBottom = findViewById(R.id.slide_bottom);
		initHeaderView();

		slideController = new SlideSwitch();
		slideController.setTouchView(slideParent);
		slideController.setSlideView(slideView);
		slideController.setShadowView(slideBottom);
		slideController.setListener(new GesturePWLoginListener(this));

		// Posted so the task runs after the slide view has been laid out.
		slideView.post(new GesturePWSettingTask(this));
	}

	@Override
	protected void initListener() {
		modifyPwLayout.setOnClickListener(this);
	}

	@Override
	protected void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.ll_modify_gesture_pw:
			// The row reacts only while the lock is enabled, matching its visibility.
			if (GestureLockHelper.isGestureLockEnabled(getCurrentActivity())) {
				Intent intent = new Intent(GesturePWSettingActivity.this,
						LoginActivity.class);
				intent.putExtra("isVerifyPassword", true);
				intent.putExtra("key_needgesture", true);
				// from_key tells the login screen which screen started it.
				intent.putExtra("from_key", getClassName());
				startActivityForResult(
						intent,
						5);
				overridePendingTransition(R.anim.login_in_anim, 0);
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == 4) {
				// Turning off stores status 1 with an empty password; on later setup the gesture
				// screen shows the first-setup message.
				ConfigPrefs.getInstance().setGesturePasswordStatus(1);
				ConfigPrefs.getInstance().setGesturePassword("");
				showToast(getString(R.string.gesture_turnoff));
			} else if (StringUtil.containsIdentical(requestCode, new Object[] { 5, 3 })) {
				goToGesturePw();
			}
		}
	}

	private void goToGesturePw() {
		Intent intentGes = new Intent(this, GesturePWActivity.class);
		// Passing this screen's class name makes the gesture screen's top-right button simply
		// close back here.
		intentGes.putExtra("from_key", getClassName());
		startActivity(intentGes);
	}

	@Override
	protected void initData() {
		setTitleText(getString(R.string.gesture_password_setting));
	}

	@Override
	protected void onResume() {
		super.onResume();
		updateVisibility();
	}

	private void updateVisibility() {
		boolean isGestureShow = GestureLockHelper.isGestureLockEnabled(getCurrentActivity());
		slideController.setOn(isGestureShow);
		modifyPwLayout.setVisibility(isGestureShow ? View.VISIBLE : View.GONE);
	}
}
