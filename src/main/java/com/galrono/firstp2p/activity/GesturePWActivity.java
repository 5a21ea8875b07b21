/*
 * Drives the gesture-lock screen in three modes held in the mode field: 0 records a first drawing,
 * 1 asks for the same drawing again and saves it, and 2 checks a drawing against the stored
 * password. Every finished drawing arrives at onGestureUp, which branches on mode and changes it
 * as setup goes on. In mode 2 a wrong-attempt count is kept in ConfigPrefs, so it survives
 * restarts, and reaching five attempts logs the user out. The intent extras read in initView and
 * initData decide the starting mode, whether success returns to the caller, and which activity
 * opens next.
 */
package com.galrono.firstp2p.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.ConfigPrefs;
import com.galrono.firstp2p.MobileApplication;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.GestureLockHelper;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.fragment.GestureWrongDialogFragment;
import com.galrono.firstp2p.util.AvatarLoader;
import com.galrono.firstp2p.util.ScreenUtil2;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.util.StringUtil;
import com.galrono.firstp2p.view.CircleImageView;
import com.galrono.firstp2p.view.GestureLockView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class GesturePWActivity extends BaseActivity implements GestureLockView.OnGestureUpListener {

	/**
	 * Set from the current user's info only when the fifth wrong attempt locks the screen, just
	 * before logout.
	 */
	public static String uid;
	private LinearLayout container1;
	RelativeLayout splashLayout;
	private TextView messageTop;
	private TextView messageBottom;
	private LinearLayout container2;
	ImageView[] dotViews;
	GestureLockView gestureView;
	private TextView missPwView;
	private TextView useOtherNumView;
	private Intent intent;
	private GestureLockView.ViewType viewType;
	private String wrongPwdHint;
	private final int minPwdLength = 4;
	private final int maxWrongTimes = 5;
	private LinearLayout navLayout;
	private TextView dateView;
	private TextView monthView;
	private TextView navView;
	private RelativeLayout navRightLayout;
	private TextView navRightView;
	/**
	 * 0 is the first setup drawing, 1 is the confirm drawing and 2 is verifying an existing
	 * password; setMode keeps the lock view's type in step with it.
	 */
	int mode = 0;
	private AvatarLoader avatarLoader;
	CircleImageView userIconView;
	private boolean needHide;
	public Object nextActivity;
	public Object activityParam;
	/**
	 * In mode 2 this holds the stored password; in modes 0 and 1 it holds the first drawing, which
	 * the confirm drawing must equal.
	 */
	private String correctPwd;
	private boolean forceGotoMain = false;
	private boolean goBack = false;
	private long lastBackTime = 0;

	@SuppressLint("ShowToast")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.gesture_pw_activity);
	}

	@Override
	protected void initView() {
		navLayout = (LinearLayout) findViewById(R.id.linear_nav);
		dateView = (TextView) findViewById(R.id.tv_date);
		monthView = (TextView) findViewById(R.id.tv_month);
		navView = (TextView) findViewById(R.id.tv_nav);
		navRightLayout = (RelativeLayout) findViewById(R.id.rel_nav_right);
		navRightView = (TextView) findViewById(R.id.tv_navRight);

		messageTop = (TextView) findViewById(R.id.gesture_message_top);
		messageBottom = (TextView) findViewById(R.id.gesture_message_bottom);
		container2 = (LinearLayout) findViewById(R.id.gesture_container2);

		messageTop.setText(getString(R.string.gesture_message1));
		userIconView = (CircleImageView) findViewById(R.id.img_user_icon);
		container1 = (LinearLayout) findViewById(R.id.gesture_container1);
		splashLayout = (RelativeLayout) findViewById(R.id.gesture_from_splash);
		missPwView = (TextView) findViewById(R.id.gesture_miss_pw);
		useOtherNumView = (TextView) findViewById(R.id.gesture_use_other_num);

		gestureView = new GestureLockView(this);
		gestureView.setOnGestureUpListener(this);
		container2.addView(gestureView, new LinearLayout.LayoutParams(
				ScreenUtil2.getPxWidth(),
				ScreenUtil2.getPxWidth()
						- getResources().getDimensionPixelOffset(R.dimen.gesture_heightoffset)));

		// Extra "inputenterpwd" picks verify mode with the stored password; without it the screen
		// starts setup and shows the small nine-dot preview.
		intent = getIntent();
		if (intent != null) {
			boolean inputenterpwd = intent.getBooleanExtra("inputenterpwd",
					false);

			if (inputenterpwd) {
				setViewType2(GestureLockView.ViewType.INPUT);
				setMode(2);
				goBack = intent.getBooleanExtra("goback", false);
				correctPwd = ConfigPrefs.getInstance().getGesturePassword();
				wrongPwdHint = getString(R.string.gesture_wrong_pw);
			} else {
				setViewType2(GestureLockView.ViewType.SETTING);
				updateDots(false);
			}

			needHide = intent.getBooleanExtra("needhide", false);
			if (needHide == true) {
				missPwView.setVisibility(View.GONE);
				useOtherNumView.setVisibility(View.GONE);
			}
		}
		updateView();
	}

	/**
	 * Returns an empty string when the configured tip list is null or empty; otherwise it picks a
	 * uniformly random index in [0, size).
	 */
	public String randomTip() {

		List<String> tipList = SiteConfig.getTips();
		String result = "";
		if (tipList != null && !tipList.isEmpty()) {
			int size = tipList.size();
			Random random = new Random();
			int index = random.nextInt(size);
			result = tipList.get(index);
		}
		return result;
	}

	/**
	 * Verify mode shows today's day and month, a random tip, the avatar and any persisted
	 * wrong-attempt hint; the other modes hide those views and show the top-right skip or cancel
	 * button.
	 */
	private void updateView() {
		if (mode == 2) {

			SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd");
			// The month pattern has a literal suffix character after the two-digit month.
			SimpleDateFormat dateFormat2 = new SimpleDateFormat("MM" + "月");
			Date nowDate = new Date(System.currentTimeMillis());
			String date = dateFormat1.format(nowDate);
			dateView.setText(date);
			monthView.setText(dateFormat2.format(nowDate));
			navView.setText(randomTip());

			int times = ConfigPrefs.getInstance()
					.getGesturePasswordWrongTimes();
			// A count above zero from an earlier session is shown at once, so remaining attempts
			// are visible before the user draws.
			if (times > 0) {

				messageTop.setCompoundDrawablePadding(CommonUtil.dp2px(
						GesturePWActivity.this, 4.0F));
				messageTop.setCompoundDrawablesWithIntrinsicBounds(
						getResources().getDrawable(
								R.drawable.gesture_wrong_password), null, null,
						null);
				messageTop.setTextColor(getResColor(R.color.gesture_wrong_text));
				messageTop.setText(getWrongHint(times));
			} else {
				messageTop.setText(getString(R.string.gesture_input));
			}
			avatarLoader = new AvatarLoader(this);
			avatarLoader.loadAvatar(userIconView, R.drawable.profile_photo_large);
			splashLayout.getViewTreeObserver().addOnGlobalLayoutListener(
					new GesturePWLayoutListener(this));
		} else {
			navLayout.setVisibility(View.GONE);
			splashLayout.setVisibility(View.GONE);
			userIconView.setVisibility(View.GONE);
			messageTop.setText(getString(R.string.gesture_message1));
			navRightLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void initListener() {
		messageBottom.setOnClickListener(GesturePWActivity.this);
		if (missPwView != null) {
			missPwView.setOnClickListener(GesturePWActivity.this);
		}
		if (useOtherNumView != null) {
			useOtherNumView.setOnClickListener(GesturePWActivity.this);
		}
		if (null != navRightView) {
			navRightView.setOnClickListener(this);
		}

		// The finish listener is registered here, so it is in place before any finish() call made
		// from the gesture or click handlers.
		setOnFinishListener(new GesturePWFinishListener(this));
	}

	/**
	 * Values other than 0, 1 and 2 are stored but leave the lock view's type unchanged.
	 */
	public void setMode(int mode) {
		this.mode = mode;
		if (this.mode == 1
				|| this.mode == 0) {
			setViewType2(GestureLockView.ViewType.SETTING);
		} else if (this.mode == 2) {
			setViewType2(GestureLockView.ViewType.INPUT);
		}
	}

	@Override
	protected void onClickEvent(View v) {
		trackEvent(0);
		switch (v.getId()) {
		// The bottom message restarts setup: mode returns to 0 and the preview dots are cleared;
		// updateDots(true) needs the preview to be built already.
		case R.id.gesture_message_bottom:
			setMode(0);
			messageBottom.setVisibility(View.GONE);
			messageTop.setText(getString(R.string.gesture_message1));
			updateDots(true);
			break;
		case R.id.tv_navRight:
			// When opened from the gesture settings screen or with from_key "GQZC" or "STOCK", the
			// button only closes this screen; otherwise it opens the next activity, falling back
			// to the main tab.
			String fromKey = getIntent().getStringExtra("from_key");
			if (!StringUtil.isEmpty(fromKey)&& (fromKey.equals(CommonUtil.getClassName(GesturePWSettingActivity.class)) 
					|| fromKey.equals("GQZC")||fromKey.equals("STOCK"))) {
				finish();
			} else {
				boolean next = startNextActivity();
				if (!next) {
					goToMain();
				}
				finish();
			}
			break;
		case R.id.gesture_use_other_num:
			Intent intent2 = new Intent(GesturePWActivity.this,
					LoginActivity.class);
			intent2.putExtra("isOtherUsers", true);// 其他用户登录
			intent2.putExtra("isFromGesture", true);
			// Request code 0 marks a login as another user; onActivityResult handles codes 0, 1
			// and 2 the same way.
			startActivityForResult(intent2,
					0);
			break;
		case R.id.gesture_miss_pw:
			Intent intent = new Intent(GesturePWActivity.this,
					LoginActivity.class);
			intent.putExtra("isVerifyPassword", true);
			intent.putExtra("isFromGesture", true);
			startActivityForResult(intent,
					1);
			break;

		default:
			break;
		}

	}

	@Override
	protected void initData() {
		Bundle bundle = getIntent().getExtras();
		forceGotoMain = getIntent().getBooleanExtra("key_forcegotomain", false);
		if (bundle != null) {
			nextActivity = bundle
					.getSerializable("key_nextactivity");
			activityParam = bundle
					.getSerializable("key_activityparam");

		}
		// Status 0 labels the button as skip; any other status labels it cancel.
		int pwdStatus = ConfigPrefs.getInstance().getGesturePasswordStatus();
		if (pwdStatus == 0) {
			navRightView.setText(getString(R.string.gesture_skip));
		} else {
			navRightView.setText(getString(R.string.btn_str_cancel));
		}
	}

	@Override
	public void onGestureUp() {
		String gesturePwd = gestureView.getPwd();
		// An empty drawing is ignored entirely, so no hint or dot change happens.
		if (gesturePwd.length() != 0) {
			// The four-point minimum applies only while setting a password; verify mode compares
			// drawings of any length.
			if (gesturePwd.length() < minPwdLength && mode != 2) {
				if (!StringUtil.isEmpty(gesturePwd)) {
					String message = getString(R.string.gesture_four_point);
					messageTop.setText(message);
				}
				gestureView.resetDots();
			} else {
				if (mode == 2) {
					if (gesturePwd.equals(correctPwd)) { // 校验成功
						// A correct drawing resets the persisted count, so the next session starts
						// with five attempts.
						ConfigPrefs.getInstance().setGesturePasswordWrongTimes(0); // 清空错误次数
						if (!goBack) {
							goToMain();
						}
						trackEvent(1);
						finish();
						ConfigPrefs.getInstance().setInBackground(false);
						MobileApplication app = (MobileApplication) getApplication();
						// 手势验证通过后 解析push消息
						if (app.isMainTabExist()) {
							String type = getIntent().getStringExtra("type");
							if (!StringUtil.isEmpty(type)) {
								app.setPushType(type);
							}
						}
					} else {
						int times = ConfigPrefs.getInstance()
								.getGesturePasswordWrongTimes();
						// The stored count goes up by one and is capped at five, for example 4
						// becomes 5 and stays 5 on later failures.
						times++;
						if (times >= maxWrongTimes) {
							times = 5;
						}
						ConfigPrefs.getInstance().setGesturePasswordWrongTimes(times);

						gestureView.setIsDrawWrongLock(true);
						gestureView.setBoolIsClickDown(false);
						// The lock view shows the wrong pattern for 1000 ms before the refresh
						// task runs.
						new Handler().postDelayed(new GesturePWRefreshTask(this),
								1000);
						String hint = getWrongHint(times);
						messageTop.setTextColor(getResColor(R.color.gesture_wrong_text));
						messageTop.setText(hint);
						messageTop.setCompoundDrawablePadding(CommonUtil.dp2px(
								GesturePWActivity.this, 4.0F));
						messageTop
								.setCompoundDrawablesWithIntrinsicBounds(
										getResources()
												.getDrawable(
														R.drawable.gesture_wrong_password),
										null, null, null);
						// At five failures a non-cancelable dialog appears and the user is logged
						// out; below five only the hint text shakes.
						if (times >= maxWrongTimes) {
							uid = UserInfoUtil.getUserinfo().getUid();
							trackEvent(0);
							GestureWrongDialogFragment fragment = GestureWrongDialogFragment
									.newInstance(this);
							fragment.showSafely(getSupportFragmentManager(),
									"wronggetsture", this);
							fragment.setCancelable(false);
							MobileApplication application = (MobileApplication) getApplication();
							application.logout(getActivityContext(), false);
						} else {
							CommonUtil.shakeView(messageTop, 30.0F, 200);
						}
					}
				} else if (mode == 0) {
					// The first drawing is kept only in memory; nothing is saved until the confirm
					// drawing matches it.
					correctPwd = gesturePwd;
					String message = getString(R.string.gesture_message2);
					messageTop.setText(message);
					setMode(1);
					messageBottom.setVisibility(View.VISIBLE);
				} else if (mode == 1) {
					if (gesturePwd.equals(correctPwd)) {
						// The status is read before savePassword writes 2, so the first-setup
						// message is chosen when the earlier status was 0 or 1.
						int pwdStatus = ConfigPrefs.getInstance()
								.getGesturePasswordStatus();
						savePassword(gesturePwd, 2);
						String ok = getString(R.string.gesture_setting_success);
						if (pwdStatus == 0
								|| pwdStatus == 1) {
							ok = getString(R.string.gesture_firstsetting);
						}

						showToast(ok);
						if (forceGotoMain) {
							goToMain();
						}
						ConfigPrefs.getInstance().setInBackground(false);
						startNextActivity();
						finish();
					} else {
						String notEqual = getString(R.string.gesture_not_equals);
						messageTop.setText(notEqual);
					}
				}
			}
			// Only a too-short first drawing reaches this point still in mode 0, since a valid one
			// has already moved mode to 1; it clears the preview dots.
			if (mode == 0 && gesturePwd.length() < 4) {
				updateDots(true);
			}
		}
	}

	/**
	 * Replaces the placeholder "TIME" in the hint with the attempts left. For example, times 2
	 * gives 5 - 2 = 3. It needs wrongPwdHint, which is set only when the screen starts in verify
	 * mode.
	 */
	private String getWrongHint(int times) {
		int logTime = maxWrongTimes - times;
		String timeNum = logTime + "";
		return wrongPwdHint.replace("TIME", timeNum);
	}

	/**
	 * Treats nextActivity as a Class and activityParam as a HashMap, both taken from the launching
	 * intent; returns false when no next activity was given.
	 */
	public boolean startNextActivity() {
		if (nextActivity != null) {
			Class nextActivityClass = (Class) nextActivity;
			Intent intent = new Intent(GesturePWActivity.this,
					nextActivityClass);
			Bundle bundle = new Bundle();
			if (activityParam != null) {
				bundle.putSerializable("key_activityparam",
						(HashMap<String, String>) activityParam);
			}
			intent.putExtras(bundle);
			startActivity(intent);
			return true;
		}
		return false;
	}

	/**
	 * State 2 is what setup stores after a confirmed drawing.
	 */
	public void savePassword(String password, int state) {

		ConfigPrefs.getInstance().setGesturePasswordStatus(state);
		ConfigPrefs.getInstance().setGesturePassword(password);

	}

	private void goToMain() {
		Intent intent = new Intent(GesturePWActivity.this,
				TabNewMainActivity.class);
		// All extras of the intent that opened this screen are forwarded to the main tab,
		// including any push data.
		intent.putExtras(this.intent);
		startActivity(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			long nowTime = System.currentTimeMillis();
			// Two back presses within 2000 ms close the app. For example, presses at 0 ms and 1500
			// ms exit, while a second press at 2500 ms only shows the toast again.
			if (nowTime - lastBackTime > 2000) {
				lastBackTime = nowTime;
				showToast(CommonUtil.getResString(R.string.doubleclickexit));
			} else {
				GestureLockHelper.markEnteredBackground(getActivityContext(), false);
				// The broadcast action asks the whole app to close, and the press is consumed so
				// the activity itself is not popped.
				sendBroadcast(new Intent("com.galrono.firstp2p.close"));// 发送广播，关闭整个app
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (resultCode == Activity.RESULT_OK) {
			if (StringUtil.containsIdentical(requestCode,
					new Object[] { 0, 1, 2 })
					&& intent != null) {
				boolean isLoginSuccess = intent.getBooleanExtra(
						"isLoginSuccess", false);
				// A successful login clears the gesture password and restarts setup in mode 0,
				// with forceGotoMain set so the main tab opens after saving.
				if (isLoginSuccess) {
					MobileApplication.clearGesturePwd(this);
					setMode(0);
					forceGotoMain = true; // 登录成功后直接进入APP
					updateView();
					messageTop.setCompoundDrawablesWithIntrinsicBounds(null,
							null, null, null);
					messageTop.setTextColor(getResColor(R.color.ui_320_gray2));
					updateDots(false);
					navRightView.setText(getString(R.string.gesture_skip));
				}
			}
		}else if(resultCode == Activity.RESULT_CANCELED){
			// A cancelled result for request 2 sends the user to the main tab instead of leaving
			// them on this screen.
			if(requestCode == 2){
				startActivity(new Intent(this, TabNewMainActivity.class));
				finish();
			}
		}

	}

	public void setViewType2(GestureLockView.ViewType viewType) {
		this.viewType = viewType;
		gestureView.setViewType(viewType);
	}

	/**
	 * Notifies the main tab activity with code 6 and the click type as its only argument.
	 */
	private void trackEvent(int clickType) {
		CommonUtil.notifyActivity(TabNewMainActivity.class,
				6,
				new Object[] { clickType });
	}

	/**
	 * When not hidden, each call inflates a fresh preview one eighth of the screen width wide into
	 * container1 and rebinds the nine dots. When hidden, it only resets the images of the dots
	 * already built.
	 */
	private void updateDots(boolean hidden) {
		if (!hidden) {
			container1.setVisibility(View.VISIBLE);

			int dotLayLength = ScreenUtil2.getPxWidth()/8;
			LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(
					dotLayLength, dotLayLength);
			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = layoutInflater.inflate(R.layout.nine_point_little,
					null);
			container1.addView(view, dotParams);
			dotViews = new ImageView[9];
			int[] ids = { R.id.nine_img0, R.id.nine_img1, R.id.nine_img2,
					R.id.nine_img3, R.id.nine_img4, R.id.nine_img5,
					R.id.nine_img6, R.id.nine_img7, R.id.nine_img8, };
			for (int i = 0; i < 9; i++) {
				dotViews[i] = (ImageView) view.findViewById(ids[i]);
				dotViews[i].setImageResource(R.drawable.gesture_top_normal);
			}
			// The point-draw listener is attached only when the preview exists, so the lock view
			// can light up the matching preview dots.
			gestureView
					.setOnPointDrawListener(new GesturePWSelectListener(this));
		} else {
			for (int i = 0; i < 9; i++) {
				dotViews[i].setImageResource(R.drawable.gesture_top_normal);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		mScreenshotContentObserver.registerObserver();
	}

}
