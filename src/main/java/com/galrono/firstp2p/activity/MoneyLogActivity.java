/*
 * Shows the money-log list in a drawer layout whose side drawer lists filter choices. initViews
 * builds the list fragment with an empty keyword and closeListener, and finds the drawer views;
 * initData then shows that fragment. setFilterKeyword swaps in a new list fragment built for a
 * keyword. initFilterMenu fills the drawer from filterArray, which must be set before it runs for
 * any entry beyond the default to appear.
 */
package com.galrono.firstp2p.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.BaseFragment;
import com.galrono.firstp2p.ConfigPrefs;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.adapter.MoneyLogFilterAdapter;
import com.galrono.firstp2p.bean.MoneyLogFilterItemBean;
import com.galrono.firstp2p.callback.IndexCallback;
import com.galrono.firstp2p.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 资金记录
 */
public class MoneyLogActivity extends BaseActivity {

	private android.support.v4.app.FragmentTransaction fragmentTransaction;
	private android.support.v4.app.FragmentManager fragmentManager;
	BaseFragment[] fragments;
	BaseFragment currentFragment;
	LinearLayout contentLayout;

	ImageView filterButton;
	
	private ListView drawerList;
	private ImageView closeFilterImage;
	DrawerLayout drawerLayout;

	List<MoneyLogFilterItemBean> filterItems;
	String selectedFilter;
	String[] filterArray;
	MoneyLogFilterAdapter filterAdapter;
	boolean filterApplied = false;
	

	ResultCallback closeListener = new MoneyLogFilterCallback(this);

	@Override
	@SuppressLint("ShowToast")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	@Override
	protected void initLayout() {
		setContentView(R.layout.money_log_activity);
		// Stores 1 under key_mine_moneylog_update_show each time the layout is set up.
		ConfigPrefs.getInstance().setConfigValue(1, "key_mine_moneylog_update_show");
	}

	@Override
	protected void initViews() {
		super.setTitleButtons(true, true);
		this.setTitleText(getString(R.string.leftmenu_notlogin_tips_2));
		// Two slots are allocated, but only slot 0 is filled, and index 0 is the only one this
		// class shows.
		fragments = new BaseFragment[2];
		fragments[0] = com.galrono.firstp2p.fragment.MoneyLogListFragment
				.newInstance("");
		((com.galrono.firstp2p.fragment.MoneyLogListFragment) fragments[0])
				.setCallback(closeListener);
		contentLayout = (LinearLayout) findView(R.id.moneylog_lin_content);
		fragmentManager = this.getSupportFragmentManager();
		drawerList = (ListView) findViewById(R.id.lv_drawerMenu);
		drawerList.setSelector(R.drawable.moneylog_filter_selector);
		drawerLayout = (DrawerLayout) findViewById(R.id.dl_filtermenu);
		closeFilterImage = (ImageView) findViewById(R.id.iv_close_filter);
		filterButton = (ImageView) findViewById(R.id.titlebar_img_right);
		filterButton.setImageResource(R.drawable.filter_unclicked);
		filterButton.getLayoutParams();
	}
	
	/**
	 * Builds a new list fragment for the keyword rather than reusing the old one, then swaps it
	 * in.
	 */
	public void setFilterKeyword(String keyword) {
		fragments[0] = com.galrono.firstp2p.fragment.MoneyLogListFragment.newInstance(keyword);
		showFragment(0);
	}
	
	/**
	 * 显示每个tab的具体视图
	 * 
	 * @param pageIndex
	 */
	public void showFragment(int pageIndex) {
		// Unlike the medal screen there is no isAdded check, so every call commits a new replace
		// transaction, even for the fragment already on screen.
		currentFragment = fragments[pageIndex];
		fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.moneylog_lin_content, currentFragment);
		fragmentTransaction.commit();
	}


	@Override
	protected void initListeners() {
		closeFilterImage.setOnClickListener(new  MoneyLogFirstTabClickListener(this));
		filterButton.setOnClickListener(new MoneyLogSecondTabClickListener(this));
	}

	@Override
	protected void onClickEvent(View v) {
	
	}

	@Override
	protected void initData() {
		getActivityTracker().register(this);
		showFragment(0);
	}

	private IndexCallback filterListener = new MoneyLogFilterSelectListener(this);

	/**
	 * The first entry is always the preselected "全部" item, followed by one unselected item per
	 * filterArray string; three strings give four items. The filter button is made visible only
	 * when there is more than that first item, so a null or empty filterArray leaves the button as
	 * the layout set it.
	 */
	final void initFilterMenu(){
		filterItems = new ArrayList<MoneyLogFilterItemBean>();
		filterItems.add(new MoneyLogFilterItemBean("全部", true));
		if(filterArray != null){
			for(int i=0;i<filterArray.length;i++){
				filterItems.add(new MoneyLogFilterItemBean(filterArray[i],false));
			}
		}
		filterAdapter = new MoneyLogFilterAdapter(this, filterItems, filterListener);
		drawerList.setAdapter(filterAdapter);
		if(filterItems.size() != 1){
			filterButton.setVisibility(View.VISIBLE);
		}
	}

}
