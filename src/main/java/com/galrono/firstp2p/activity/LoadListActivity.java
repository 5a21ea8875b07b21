/*
 * Shows the user's purchase records as three tabs, each backed by one MoneyLogFragment held in a
 * fixed array. initViews builds the tab selector with three titles and creates the three
 * fragments. initData reads the "FundBuySuccess" extra to choose which tab and fragment to show
 * first. showFragment swaps the chosen fragment into the content container.
 */
package com.galrono.firstp2p.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.MoneyLogFragment;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.fragment.FundLogFragment;
import com.galrono.firstp2p.fragment.P2pLogFragment;
import com.galrono.firstp2p.listener.OnTabSelectListener;
import com.galrono.firstp2p.view.TabSelector;

/** 理财记录列表界面 */
public class LoadListActivity extends BaseActivity {
	
	private TabSelector tabSelector;
	/** fragment事务管理 **/
	private android.support.v4.app.FragmentTransaction fragmentTransaction;

	/**
	 * Index order matches the order of the tab titles, and showFragment uses the code directly as
	 * an index into this array.
	 */
	MoneyLogFragment[] fragments;

	/**
	 * Holds the fragment last passed to showFragment; it is null until the first call.
	 */
	MoneyLogFragment currentFragment;

	/** fragment管理者 */
	private android.support.v4.app.FragmentManager fragmentManager;

	LinearLayout contentLayout;

	/**
	 * The listener is built while the activity is constructed, so it receives this instance before
	 * any view exists.
	 */
	OnTabSelectListener tabListener = new TabSelectListener(this);


	@SuppressLint("ShowToast")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void setContentLayout() {
		setContentView(R.layout.money_log_activity);
	}

	@Override
	protected void initViews() {
		setTitleButtonsVisible(true, true);
		tabSelector = new TabSelector(this, tabListener);
		tabSelector.setTabTitles(getString(R.string.leftuserinfo_hasbuy_p2p),
				getString(R.string.leftuserinfo_hasbuy_fund),
				getString(R.string.leftuserinfo_hasbuy_contractfund));
		fragments = new MoneyLogFragment[3];
		fragments[0] = P2pLogFragment.newInstance();
		fragments[1] = FundLogFragment.newInstance();
		fragments[2] = ContractFundLogFragment.newInstance();
		contentLayout = (LinearLayout) findView(R.id.moneylog_lin_content);
		fragmentManager = getSupportFragmentManager();
	}

	/**
	 * code must be 0..2, the index into fragments. The fragment replaces the one shown in the
	 * content container.
	 */
	public void showFragment(int code) {
		// A code outside 0..2 throws here, before any transaction is begun.
		currentFragment = fragments[code];
		fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.moneylog_lin_content, currentFragment);
		fragmentTransaction.commit();
	}

	@Override
	protected void initListeners() {
		registerCallBack(new LoadListCallback(this));
	}

	@Override
	protected void onViewClick(View v) {
	}

	@Override
	protected void initData() {
		// Uses the tabSelector created in initViews, so initViews must run before this method.
		tabSelector.init();
		int code = 0;
		Intent intent = getIntent();
		//根据传入参数选择显示的fragment
		if (intent != null) {
			// With no intent or no such extra, code stays 0 and the first tab is used.
			code = intent.getIntExtra("FundBuySuccess", 0);
		}
		// Tab numbers run one above the fragment index, so code 1 selects tab 2 and fragment 1.
		// Any other code selects no tab.
		if (code == 0) {
			tabSelector.selectTab(1);
		} else if (code == 1) {
			tabSelector.selectTab(2);
		} else if (code == 2) {
			tabSelector.selectTab(3);
		}
		showFragment(code);
	}

}
