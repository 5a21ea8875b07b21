/*
 * Shows a screen with one OK button under a transparent theme. Pressing OK, or the first back
 * press, sends refresh code 1 with one empty-string argument to the medal detail activity and to
 * the two medal fragments through CommonUtil.notifyTarget, then finishes.
 */
package com.galrono.firstp2p.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.fragment.MyMedalFragment;
import com.galrono.firstp2p.fragment.MedalWallFragment;

public class MedalGotPrizeActivity extends BaseActivity{
	
	private Button okButton;
	
	@Override
	protected void initContentView() {
		setContentView(R.layout.activity_got_medal);
	}

	@Override
	protected void initViews() {
		okButton = (Button) findViewById(R.id.btn_gotmedal_ok);
	}

	@Override
	protected void initListeners() {
		okButton.setOnClickListener(this);
	}
	
	

	@Override
	protected void initData() {
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate so that it applies when the window is created.
		setTheme(R.style.MedalTransparent);
		super.onCreate(savedInstanceState);
		
	}
	
	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.btn_gotmedal_ok:
			notifyRefreshTargets();
			finish();
			break;

		default:
			break;
		}
	}
	
	/**
	 * Both exit paths call this, so the targets are notified however the screen is closed.
	 */
	public void notifyRefreshTargets(){
		CommonUtil.notifyTarget(MedalDetailActivity.class, 1, new Object[]{""});
		CommonUtil.notifyTarget(MyMedalFragment.class, 1, new Object[]{""});
		CommonUtil.notifyTarget(MedalWallFragment.class, 1, new Object[]{""});
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			notifyRefreshTargets();
			finish();
			return true;
	    } 
		return super.onKeyDown(keyCode, event);
	}
	
}
