/*
 * Splash screen that shows its layout and clears all notifications when it was launched from one.
 * After a 2000 ms delay it runs DelayedStartRunnable with the launch extras. The back key is
 * swallowed while the screen is displayed. The layout is set directly in onCreate, so the
 * BaseActivity hook methods are left empty.
 */
package com.galrono.firstp2p.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.log.LogUtil;

public class SplashScreenActivity extends BaseActivity {
	Intent intent;
	/**
	 * Set from the "isNotify" extra in handleIntent; it stays false when the intent carries no
	 * extras.
	 */
	boolean fromNotify = false; // 通知栏消息
	private LinearLayout bottomLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splashscreen);
		LogUtil.log("SplashScreenActivity");
		Intent messageIntent = getIntent();
		setupBottomLayout();
		handleIntent(messageIntent);
	}

	// 底部布局背景半透明处理
	private void setupBottomLayout() {
		bottomLayout = (LinearLayout) findViewById(R.id.layout_bottom);
		// Alpha 150 out of 255 leaves the bottom background about 59% opaque.
		bottomLayout.getBackground().setAlpha(150);

	}

	private void handleIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		if (extras != null) {
			fromNotify = extras.getBoolean("isNotify");
			if (fromNotify) { // 来自通知栏，清除所有通知
				NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
				nm.cancelAll();
			}
		}
		Handler handler = new Handler();
		// Extras may be null here and are passed to the runnable as they are. The Handler is
		// created on the UI thread, so the runnable runs there.
		handler.postDelayed(new DelayedStartRunnable(this, extras), 2000);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//		显示闪屏的时候返回键不响应
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning true consumes the event, so Back cannot close the splash screen.
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	@Override
	protected void setContentLayout() {
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected void onViewClick(View v) {
	}

	@Override
	protected void initData() {

	}

}
