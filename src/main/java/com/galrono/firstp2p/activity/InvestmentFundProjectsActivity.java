/*
 * Shows two fund lists behind a tab bar: private funds (FundListFragment2) and monetary funds
 * (MonetaryFundFragment), swapped into R.id.investlist_lin_content. Callers build the launch
 * intent with newIntent, and its seltab value picks the starting tab in initData. The tab bar
 * receives a FundTabListenerImpl built with this activity. Each fragment is created once and
 * reused on every switch.
 */
package com.galrono.firstp2p.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.BaseFragment;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.callback.ActionHandler;
import com.galrono.firstp2p.fragment.FundListFragment2;
import com.galrono.firstp2p.fragment.MonetaryFundFragment;
import com.galrono.firstp2p.view.TabSwitchView;

/** 投资理财-通知基金，进入该页面**/
public class InvestmentFundProjectsActivity extends BaseActivity {
	private final static String KEY_INVESTMENTFUNDPROJECTSSELTAB = "key_investmentfundprojectsseltab";
	/**
	 * Builds the launch intent: seltab 1 opens on monetary funds and 2 on private funds, matching
	 * the mapping in initData.
	 */
	public static Intent newIntent(Context context, int seltab) {
		Intent intent = new Intent(context, InvestmentFundProjectsActivity.class);
		intent.putExtra(KEY_INVESTMENTFUNDPROJECTSSELTAB, seltab);
		return intent;
	}
	
	FundListFragment2 privateFundFragment;
	MonetaryFundFragment currencyFundFragment;
	TabSwitchView tabBar;
	private BaseFragment fragment;
	private android.support.v4.app.FragmentManager fragmentManager;
	private android.support.v4.app.FragmentTransaction fragmentTransaction;
	
	@Override
	protected void initLayout() {
		this.setContentView(R.layout.activity_investlist);
	}

	@Override
	protected void initViews() {
		fragmentManager = getSupportFragmentManager();
	}

	@Override
	protected void initListeners() {
		setHeaderBar(true, true);
	}

	@Override
	protected void onClickEvent(View v) {

	}

	@Override
	protected void initData() {
		// The mapping is crossed because tab 1 is labelled private funds: seltab 1 selects tab 2
		// and showFragment(2), which shows the monetary list. A missing extra defaults to 2, and
		// any other value selects no tab and shows no fragment.
		int seltab = getIntent().getIntExtra(KEY_INVESTMENTFUNDPROJECTSSELTAB, 2);// 1:货币基金，2：私募基金
		
		tabBar = new TabSwitchView(this, tabListener); 
		tabBar.setTabTexts("私募基金", "货币基金");
		tabBar.setPageType("fund");	
		if (seltab == 1) {
			tabBar.selectTab(2);
			showFragment(2);
		}else if (seltab == 2) {
			tabBar.selectTab(1);
			showFragment(1);
		}
	}

	// 切换显示的基金列表
	final void showFragment(int which) {
		// which 1 picks the private fund list and 2 the monetary list; any other value leaves
		// fragment unchanged before the replace.
		if (which == 1) {
			fragment = getPrivateFundFragment();
		} else if (which == 2) {
			fragment = getCurrencyFundFragment();
		}
			fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.investlist_lin_content, fragment);
			fragmentTransaction.commit();
	}
	
	/**
	 * The field initializer runs at construction, before initData, so tabListener is already set
	 * when the TabSwitchView is built.
	 */
	ActionHandler tabListener = new FundTabListenerImpl(this);

	
	/**
	 * Lazy creation keeps one instance per activity, so switching tabs back and forth reuses the
	 * same fragment object.
	 */
	public FundListFragment2 getPrivateFundFragment(){
		
		if (privateFundFragment == null) {
			privateFundFragment = FundListFragment2.newInstance();
		}
		return privateFundFragment;
	}
	public MonetaryFundFragment getCurrencyFundFragment(){
		
		if (currencyFundFragment == null) {
			currencyFundFragment = MonetaryFundFragment.newInstance();
		}
		return currencyFundFragment;
	 }

 }
