package com.galrono.firstp2p.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.BaseFragment;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.callback.ActionHandler;
import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.view.TabSwitchView;

import java.util.HashMap;

public class MedalWallActivity extends BaseActivity {

	private TabSwitchView tabView;
	private android.support.v4.app.FragmentTransaction fragmentTransaction;
	private android.support.v4.app.FragmentManager fragmentManager;
	private BaseFragment currentFragment;
	private HashMap<Integer, BaseFragment> fragmentMap = new HashMap<Integer, BaseFragment>();
	private com.galrono.firstp2p.fragment.RookieMedalWallFragment medalFragment;
	private com.galrono.firstp2p.fragment.MyMedalFragment myFragment;
	private com.galrono.firstp2p.fragment.MedalWallFragment passFragment;
	private ImageView backImage;
	private TextView leftTab;
	private TextView rightTab;
	private TextView middleTab;
	private RelativeLayout titleBar;
	private ImageView rightImage;
	ActionHandler pageListener = new MedalWallTabCallback(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_medal_wall);
	}

	@Override
	public void initViews() {
		backImage = (ImageView) findViewById(R.id.backImg);
		titleBar = (RelativeLayout) findViewById(R.id.rl_titlebar);
		fragmentManager = this.getSupportFragmentManager();
		leftTab = (TextView) findViewById(R.id.tab_tv_leftsel);
		rightTab = (TextView) findViewById(R.id.tab_tv_rightsel);
		rightImage = (ImageView) findViewById(R.id.titlebar_img_right);
		middleTab = (TextView) findViewById(R.id.tab_tv_middlesel);
		middleTab.setVisibility(View.VISIBLE);
	}

	@Override
	public void initData() {
		this.getActivityTracker().register(this);
		initTitleBar();

		backImage.setVisibility(View.VISIBLE);
		backImage.setImageResource(R.drawable.left_back_white);
		rightImage.setVisibility(View.VISIBLE);
		rightImage.setImageResource(R.drawable.helplogo_white);
		rightImage.setOnClickListener(new MedalWallHelpClickListener(this));
		titleBar.setBackgroundResource(R.drawable.medalbg);
		leftTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
		rightTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
		middleTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
		
		tabView = new TabSwitchView(this, pageListener, true);
		tabView.setTabTitles("勋章墙", "我的", "过往");
		tabView.initTabs();
		tabView.setPageTag("medalPage");

		tabView.setCurrentTab(1);
		showFragment(0);
	}


	final void showFragment(int pageIndex) {
		if (!fragmentMap.containsKey(pageIndex)) {
			if (pageIndex == 0) {
				fragmentMap.put(0, this.getPassFragment());
			} else if (pageIndex == 1) {
				fragmentMap.put(1, this.getMedalFragment());
			} else if (pageIndex == 2) {
				fragmentMap.put(2, this.getMyFragment());
			}
		}
		currentFragment = fragmentMap.get(pageIndex);
		if (!currentFragment.isAdded()) {
			fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.medalwall_layout_content, currentFragment);
			fragmentTransaction.commit();
		}
	}

	private com.galrono.firstp2p.fragment.RookieMedalWallFragment getMedalFragment() {
		if (medalFragment == null) {
			medalFragment = new com.galrono.firstp2p.fragment.RookieMedalWallFragment();
		}
		return medalFragment;
	}

	private com.galrono.firstp2p.fragment.MyMedalFragment getMyFragment() {
		if (myFragment == null) {
			myFragment = new com.galrono.firstp2p.fragment.MyMedalFragment();
		}
		return myFragment;
	}

	private com.galrono.firstp2p.fragment.MedalWallFragment getPassFragment() {
		if (passFragment == null) {
			passFragment = new com.galrono.firstp2p.fragment.MedalWallFragment();
		}
		return passFragment;
	}

	@Override
	public void initListeners() {
		backImage.setOnClickListener(this);
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.backImg:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		currentFragment = null;
		fragmentMap = null;
		pageListener = null;
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		AppLog.logDebug("MedalWallActivity finalize");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			getLoadingDialog().dismissLoading();
			finish();
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

}
