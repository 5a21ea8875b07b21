/*
 * Shows a paged, pull-to-refresh list of log items fetched by POST to "account/LoanNew", with a
 * header row before each year-month group. loadLogs sends offset, count and filter type and passes
 * this activity and the offset to LoanPlanLoadCallback. logItems holds the raw rows. displayItems
 * is the list the adapter shows, rebuilt from logItems plus header rows. Tab switches go through
 * LoanPlanTabListener, which also holds this activity.
 */
package com.galrono.firstp2p.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.adapter.IncomeLogAdapter;
import com.galrono.firstp2p.callback.ActionHandler;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.util.ScreenUtil2;
import com.galrono.firstp2p.view.TabSwitchView;
import com.galrono.firstp2p.view.XListView;
import com.galrono.firstp2p.vo.IncomeLogItem;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 
 * 我的出借＆计划
 *
 */
public class LoanPlanActivity extends BaseActivity  implements
		XListView.XListViewListener {

	TabSwitchView titleBar;
	XListView listView;
	IncomeLogAdapter adapter;
	private View noRecordView;
	private View noRecordLayout;
	private int grayColor;
	private final int pageSize = 10;
	
	/**
	 * Raw items in server order; its size is the offset for the next page.
	 */
	ArrayList<IncomeLogItem> logItems = new ArrayList<IncomeLogItem>();
	/**
	 * The adapter keeps this exact list, so it is changed in place rather than replaced.
	 */
	ArrayList<IncomeLogItem> displayItems = new ArrayList<IncomeLogItem>();
	/**
	 * Parallel lists: month label and raw-item index where each group starts.
	 */
	ArrayList<String> sectionDates = new ArrayList<String>();
	ArrayList<Integer> sectionIndexes = new ArrayList<Integer>();
	/**
	 * Sent as the "type" request parameter on every load.
	 */
	int filterType = 1;
	/**
	 * Appended to every month header label; set in initView.
	 */
	String sectionSuffix = "";
	boolean loading = false;

	@Override
	protected void initLayout() {
		setContentView(R.layout.loanplan_activity);
	}

	@Override
	protected void onStart() {
		super.onStart();
		titleBar.showContainer();
		// Reselects tab 1 each time the activity becomes visible.
		titleBar.selectTab(1);
		
	}
	
	@Override
	protected void initView() {
		initTitleBar(true, true);
		listView = (XListView) findViewById(R.id.moneylog_xlistview);
		Resources res = getResources();
		grayColor = res.getColor(R.color.ui_320_gray4);
		listView.getHeaderView().setBackgroundColor(grayColor);
		// The listener field is set during construction, so it is already non-null here.
		titleBar = new TabSwitchView(this, listener);
		titleBar.setTabTexts(getString(R.string.loanplan_left), getString(R.string.loanplan_right));
		
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		addNoRecordHeader();
		
		sectionSuffix = getResources().getString(R.string.loanplan_left);
	}

	@Override
	protected void bindListeners() {
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		
		default:
			break;
		}
	}

	@Override
	protected void initData() {
		getActivityTracker().register(this);

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		getLoadingDialog().showLoading();
		// Every resume reloads from offset 0.
		loadLogs(0, pageSize, filterType);
	}
	
	@Override
	public void onRefresh() {
		loadLogs(0, pageSize, filterType);
	}

	@Override
	public void onLoadMore() {
		// The offset counts raw items, not header rows; after 20 items this requests offset 20,
		// count 10.
		loadLogs(logItems.size(), pageSize, filterType);
	}

	void loadLogs(int offset, int count, int type) {
		loading = true;
		getLoadingDialog().showLoading();
		RequestVo requestVo = new RequestVo();
		requestVo.setRequestUrl("account/LoanNew");
		requestVo.type = "post";
		requestVo.context = this;
		requestVo.obj = IncomeLogItem.class;
		requestVo.requestDataMap = new HashMap<String, String>();
		requestVo.requestDataMap.put("offset", offset + "");
		requestVo.requestDataMap.put("count", count + "");
		requestVo.requestDataMap.put("type", type + "");
		RequestDispatcher.dispatch(requestVo, new LoanPlanLoadCallback(this, this, offset), getRequestTag());

	}

	final void onLoadComplete() {
		getLoadingDialog().hideLoading();
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	private void addNoRecordHeader() {
		if (noRecordView == null) {
			noRecordView = getLayoutInflater().inflate(
					R.layout.no_recode, null);
			noRecordLayout = (LinearLayout) noRecordView
					.findViewById(R.id.no_recode_layout);
			noRecordLayout.setVisibility(View.GONE);
			// Added once; it stays GONE until setEmptyState shows it.
			listView.addHeaderView(noRecordView);
		}
	}
	
	void setEmptyState(boolean empty) {
		if (empty) {
			logItems.clear();
			displayItems.clear();
			setupAdapter();
			listView.setBackgroundColor(grayColor);
		} else {
			listView.setBackgroundColor(Color.WHITE);
		}
		// In the empty state, load-more is turned off, and the header grows to screen height so it
		// fills the list; otherwise its height is 0.
		listView.setPullLoadEnable(!empty);
		noRecordLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
		noRecordView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				empty ? ScreenUtil2.getPxHeight() : 0));
	}
	
	ActionHandler listener = new LoanPlanTabListener(this);
	
	private void setupAdapter() {
		if (adapter == null) {
			// The adapter reads displayItems, so later in-place edits only need
			// notifyDataSetChanged.
			adapter = new IncomeLogAdapter(getActivity(), displayItems);
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 按月份分组，并在每组前插入一个标题项
	 */
	final void groupItemsByDate() {
		// logItems must not be empty, or get(0) below throws IndexOutOfBoundsException.
		sectionDates.clear();
		sectionIndexes.clear();
		displayItems.clear();
		displayItems.addAll(logItems);
		sectionIndexes.add(0);
		int i;
		String lastSection = CommonUtil.formatYearMonth(
				displayItems.get(0).getTime());
		sectionDates.add(lastSection);
		int size = displayItems.size();
		for (i = 0; i < size; i++) {
			// Type 0 marks item rows and type 1 marks header rows.
			displayItems.get(i).setAdapterType(0);

			String thisSection = CommonUtil.formatYearMonth(displayItems
					.get(i).getTime());

			// Times longer than 6 characters drop their first five characters for display; a
			// 16-character time keeps its last 11.
			if(displayItems.get(i).getTime() != null && displayItems.get(i).getTime().length() > 6){
				displayItems.get(i).setTimeForShow(displayItems.get(i).getTime().substring(5));	
			}

			if (!thisSection.equals(lastSection)) {
				sectionIndexes.add(i);
				sectionDates.add(thisSection);
				lastSection = thisSection;
			}
		}

		size = sectionIndexes.size();
		for (i = 0; i < size; i++) {
			IncomeLogItem item = new IncomeLogItem();
			item.setAdapterType(1);

			item.setTimeForShow(sectionDates.get(i) + sectionSuffix);
			// Each earlier header shifts later rows down by one, so header i goes at its start
			// index plus i; starts [0,3] put headers at 0 and 4.
			displayItems.add(sectionIndexes.get(i) + i, item);
		}
	}
}
