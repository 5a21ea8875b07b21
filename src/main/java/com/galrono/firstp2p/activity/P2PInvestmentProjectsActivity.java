/*
 * Shows the user's investment records as a paged list under a header with three summed amounts and
 * five filter tabs. initViews builds the header, the tabs and an empty-state row. initData shows
 * the cached amounts, asks for a fresh summary and loads the first page. A tab click sets
 * statusFilter and compoundFlag, slides the tab line and reloads from offset 0. Pull-to-refresh
 * reloads the first page, while load-more appends the next one, using investList.size() as the
 * offset.
 */
package com.galrono.firstp2p.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrono.firstp2p.ConfigPrefs;
import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.MobileApplication;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.adapter.InvestRecordAdapter;
import com.galrono.firstp2p.bean.GeneralDialogBean;
import com.galrono.firstp2p.common.CommonUtils;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.network.NetworkRequest;
import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.util.RedGiftHelper;
import com.galrono.firstp2p.util.SiteConfig;
import com.galrono.firstp2p.view.ScrollLineView;
import com.galrono.firstp2p.view.XListView;
import com.galrono.firstp2p.vo.IncomeMoneyVo;
import com.galrono.firstp2p.vo.InvestRecodeItem;
import com.galrono.firstp2p.vo.RequestVo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class P2PInvestmentProjectsActivity extends BaseActivity implements
		XListView.XListViewListener {

	RedGiftHelper releaser;
	LinearLayout headScrollLine;
	TextView corpusText, incomeText, incomeAllText;
	TextView corpusTitleText;
	TextView incomeTitleText;
	TextView incomeAllTitleText;
	InvestRecordAdapter investAdapter;

	private View headerView, noRecordLayout;
	XListView listView;

	List<TextView> tabTextViews;
	ScrollLineView projectTabs;

	/**
	 * pageSize is the row count asked for on every request; requestInvestList treats a reply
	 * shorter than 10 rows as the last page.
	 */
	private final int pageSize = 10, pageSizeShort = 5;
	/**
	 * Sent as the "status" field: "0" for the all and notify tabs, "1,2" for investing, "4" for
	 * repaying and "5" for paid off.
	 */
	private String statusFilter = "0";
	/**
	 * Sent as "compound": 2 only for the notify tab, 1 for every other tab.
	 */
	private int compoundFlag = 1;

	/**
	 * The adapter is built on this same list object, so rows are changed by mutating it and then
	 * calling refreshAdapter.
	 */
	ArrayList<InvestRecodeItem> investList = new ArrayList<InvestRecodeItem>();

	@Override
	protected void initLayout() {
		setContentView(R.layout.p2pinvestmentprojects_activity);
		ConfigPrefs.getInstance().setConfigValue(1, "key_mine_myservice_p2p_update_show");
	}

	@Override
	protected void initViews() {
		listView = (XListView) findViewById(R.id.p2p_load_list_xlistview);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		headerView = getActivity().getLayoutInflater().inflate(
				R.layout.p2pinvestmentprojects_header, null);
		headScrollLine = (LinearLayout) headerView
				.findViewById(R.id.head_lin_scrollline);
		corpusText = (TextView) headerView.findViewById(R.id.p2p_tv_corpus);
		incomeText = (TextView) headerView.findViewById(R.id.p2p_tv_income);
		incomeAllText = (TextView) headerView
				.findViewById(R.id.p2p_tv_incomeall);

		corpusTitleText = (TextView) headerView
				.findViewById(R.id.p2p_tv_corpus_title);
		incomeTitleText = (TextView) headerView
				.findViewById(R.id.p2p_tv_income_title);
		incomeAllTitleText = (TextView) headerView
				.findViewById(R.id.p2p_tv_incomeall_title);
		corpusTitleText.setText(SiteConfig.getDueInCapitalLabel());
		incomeTitleText.setText(SiteConfig.getDueInIncomeLabel());
		incomeAllTitleText.setText(SiteConfig.getAddUpIncomeLabel());

		listView.addHeaderView(headerView);
		// The tab line needs the header's real width, which is only known after layout. So the
		// ScrollLineView is built on the first global layout and the listener then removes itself.
		// By then tabTextViews holds the five tabs, and loadTab depends on projectTabs existing.
		headScrollLine.getViewTreeObserver().addOnGlobalLayoutListener(
				new OnGlobalLayoutListener() {

					@SuppressWarnings("deprecation")
					@SuppressLint("NewApi")
					@Override
					public void onGlobalLayout() {
						projectTabs = new ScrollLineView(getActivity(), headScrollLine.getWidth(), tabTextViews.size());
						headScrollLine.addView(projectTabs.getView());
						// removeOnGlobalLayoutListener exists from API 16 (Jelly Bean). Older
						// releases only have the deprecated removeGlobalOnLayoutListener.
						if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
							headScrollLine.getViewTreeObserver()
									.removeOnGlobalLayoutListener(this);
						} else {
							headScrollLine.getViewTreeObserver()
									.removeGlobalOnLayoutListener(this);
						}
					}
				});

		tabTextViews = new ArrayList<TextView>();
		TextView tabAll = (TextView) headerView
				.findViewById(R.id.load_list_text_all);
		TextView tabInvest = (TextView) headerView
				.findViewById(R.id.load_list_text_investing);
		TextView tabRepay = (TextView) headerView
				.findViewById(R.id.load_list_text_repaying);
		TextView tabFinish = (TextView) headerView
				.findViewById(R.id.load_list_text_payoff);
		TextView tabNotify = (TextView) headerView
				.findViewById(R.id.load_list_text_notify);
		tabTextViews.add(tabAll);
		tabTextViews.add(tabInvest);
		tabTextViews.add(tabRepay);
		tabTextViews.add(tabFinish);
		tabTextViews.add(tabNotify);

		// Added after headerView, so the empty-state row sits below the summary and the tabs.
		addNoRecordView();
	}

	/**
	 * Updates the shared user info from the summary reply and then redraws the three amounts from
	 * it.
	 */
	private void requestSummary() {
		RequestVo requestVo = new RequestVo();
		requestVo.setRequestUrl("account/summaryExt");
		requestVo.type = "post";
		requestVo.context = getActivity();
		requestVo.obj = IncomeMoneyVo.class;
		NetworkRequest.sendRequest(requestVo, new NetworkRequest.RequestCallback(getActivity()) {

			@Override
			protected void onOK(Object obj) {
				IncomeMoneyVo incomeMoneyVo = (IncomeMoneyVo) obj;
				// showAmounts reads these values back through UserInfoUtil, so they must be stored
				// before it runs.
				UserInfoUtil.setUserinfo(incomeMoneyVo);
				showAmounts();
			}

		},getRequestTag());
	}

	/**
	 * Fetches size rows starting at offset with the current filters. An offset of 0 replaces
	 * investList; any other offset appends to it. For example, offset 20 with 4 rows returned
	 * gives 24 rows and turns load-more off.
	 */
	private void requestInvestList(final int offset, final int size) {
		RequestVo requestVo = new RequestVo();
		requestVo.setRequestUrl("account/load_list");
		requestVo.type = "post";
		requestVo.context = getActivity();
		requestVo.obj = InvestRecodeItem.class;
		requestVo.requestDataMap = new HashMap<String, String>();
		requestVo.requestDataMap.put("status", statusFilter);
		requestVo.requestDataMap.put("filterLoantype", "7");
		requestVo.requestDataMap.put("compound", compoundFlag + "");
		requestVo.requestDataMap.put("offset", offset + "");
		requestVo.requestDataMap.put("count", size + "");
		getDialogHelper().showLoading();
		NetworkRequest.sendRequest(requestVo, new NetworkRequest.RequestCallback(getActivity()) {

			@Override
			protected void onOK(Object obj) {
				// Ends the loading dialog and both pull indicators before the reply is examined,
				// so they stop even when the reply is empty.
				finishLoading();
				InvestRecodeItem listItem = (InvestRecodeItem) obj;
				if (listItem != null) {
					List<InvestRecodeItem> items = listItem.getItems();
					if (items != null && items.size() > 0) {
						if (offset == 0) {
							investList.clear();
						}
						investList.addAll(items);
						refreshAdapter();
						if ((investList == null || investList.size() <= 0)) {
							listView.setPullLoadEnable(false);
						} else {
							listView.setPullLoadEnable(true);
						}
						// A page shorter than 10 rows is taken as the end of the data. This
						// overrides the non-empty check just above it.
						if (items.size() < 10) {
							listView.setPullLoadEnable(false);
						} else {
							listView.setPullLoadEnable(true);
						}
					} else {
						// An empty or null page clears the rows held when it is the first page;
						// otherwise it keeps them and only stops further paging.
						if (offset == 0) {
							investList.clear();
						}
						listView.setPullLoadEnable(false);
					}
				}
				// This runs even when the reply object is null. In that case the current rows
				// decide whether the empty state shows.
				if (investList == null || investList.size() <= 0) {
					updateEmptyState(true);
				} else {
					updateEmptyState(false);
				}

			}

		},getRequestTag());
	}

	final void finishLoading() {
		getDialogHelper().dismissLoading();
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	/**
	 * Builds the empty-state row only once and keeps it as a list header that starts hidden.
	 */
	private void addNoRecordView() {
		if (noRecordLayout == null) {
			View header = getActivity().getLayoutInflater()
					.inflate(R.layout.no_recode, null);
			noRecordLayout = header.findViewById(R.id.no_recode_layout);
			noRecordLayout.setVisibility(View.GONE);
			listView.addHeaderView(header);
		}
	}

	/**
	 * Showing the empty state also empties investList and disables load-more, so the row never
	 * appears next to stale rows.
	 */
	private void updateEmptyState(boolean isShow) {
		if (isShow) {
			investList.clear();
			refreshAdapter();
			listView.setPullLoadEnable(false);
		}
		noRecordLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	/**
	 * The adapter is created on the first call and bound to investList. Later calls only notify it
	 * of changes.
	 */
	final void refreshAdapter() {
		if (investAdapter == null) {
			investAdapter = new InvestRecordAdapter(getContext(), investList, 0);
			listView.setAdapter(investAdapter);
		} else {
			investAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void initListeners() {
		for (int i = 0; i < tabTextViews.size(); i++) {
			tabTextViews.get(i).setOnClickListener(this);
		}
		// A broadcast with this action reloads the first page with the current filters.
		addBroadcastAction("com.galrono.firstp2p.p2pinvestment_reflushlist");
		addReceiveBroadcastCallBack(new GeneralReceiver(){

			@Override
			protected void onReceiveAction(Intent intent) {
				if ("com.galrono.firstp2p.p2pinvestment_reflushlist".equals(intent
						.getAction())) {
					onRefresh();
				}
			
			}});
	}

	@Override
	protected void onClickEvent(View v) {
		// Tab positions run 0 to 4 in the order the tabs were added to tabTextViews.
		int tabIndex = 0;
		switch (v.getId()) {
		case R.id.backImg:
			// The back button closes the screen without reloading.
			getActivity().finish();
			return;
		case R.id.load_list_text_all:
			statusFilter = "0";
			compoundFlag = 1;
			tabIndex = 0;
			break;
		case R.id.load_list_text_investing:
			statusFilter = "1,2";
			compoundFlag = 1;
			tabIndex = 1;
			break;
		case R.id.load_list_text_repaying:
			statusFilter = "4";
			compoundFlag = 1;
			tabIndex = 2;
			break;
		case R.id.load_list_text_payoff:
			statusFilter = "5";
			compoundFlag = 1;
			tabIndex = 3;
			break;
		case R.id.load_list_text_notify:
			statusFilter = "0";
			compoundFlag = 2;
			tabIndex = 4;
			break;
		default:
			break;
		}

		loadTab(tabIndex);
	}

	/**
	 * The list request is sent only from the slide callback, after the tab line has moved to pos.
	 * Offset 0 replaces the rows of the previous tab.
	 */
	private void loadTab(final int pos) {
		projectTabs.slideTo(pos, new ResultCallback() {

			@Override
			public void onResult(int code, Object... args) {
				getDialogHelper().showLoading();
				requestInvestList(0, pageSize);
			}
		});
	}

	@Override
	protected void initData() {
		setTitleText(SiteConfig.getNewP2pName());
		initTitleBar(true,true);

		// showAmounts runs right away with the cached user info. requestSummary redraws the
		// amounts once its reply arrives.
		requestSummary();
		showAmounts();
		getDialogHelper().showLoading();
		requestInvestList(0, pageSize);
		// Registers a response broadcast for this class that refreshes both the summary and the
		// first page of records.
		MobileApplication.addResponseBroadcast(getClass(), new MobileApplication.ResponseBroadcast() {

			@Override
			public void run(Context c, Intent i) {
				requestSummary();
				onRefresh();
			}
		});
	}

	/**
	 * Formats the corpus, income and total earnings with the shared two-decimal DecimalFormat and
	 * appends 元 to each.
	 */
	final void showAmounts() {
		DecimalFormat df = CommonUtils
				.getDecimalFormat(CommonUtils.RoundMode.KEEP2SPLIT);
		double corpus = UserInfoUtil.getUserinfo().getCorpus();
		double income = UserInfoUtil.getUserinfo().getIncome();
		double earningAll = UserInfoUtil.getUserinfo().getEarning_all();
		corpusText.setText(df.format(corpus) + "元");
		incomeText.setText(df.format(income) + "元");
		incomeAllText.setText(df.format(earningAll) + "元");
	}

	/**
	 * The dialog's confirm button opens RedPacketActivity. It passes the tender, loan and user
	 * ids, with useableMoney under the key "userMoney".
	 */
	public void showRedPacketDialog(String title, String message, final String tenderId,
			final String loanId,final String userId,final String useableMoney) {
		GeneralDialogBean bean = new GeneralDialogBean();
		bean.setStr_title(title);
		bean.setStr_message(message);
		bean.setStr_okbtn("仗义发红包");
		bean.setStr_cancelbtn("稍后再发");
		bean.setInt_textsize(18);
		bean.setInt_color(getColorValue(R.color.new_bg));
		bean.setListener(new GeneralDialogBean.DialogListener() {

			@Override
			public void onButtonConfirm() {
				Intent intent = new Intent(getActivity(),
						RedPacketActivity.class);
				intent.putExtra("tenderId", tenderId);
				intent.putExtra("userId", userId);
				intent.putExtra("loanId", loanId);
				intent.putExtra("userMoney", useableMoney);
				getActivity().startActivity(intent);
			}
		});
		getDialogHelper().showDialog(bean);
	}

	@Override
	public void onRefresh() {
		requestInvestList(0, pageSize);
	}

	@Override
	public void onLoadMore() {
		// The offset is the number of rows already held. After two full pages of 10 the next
		// request starts at 20.
		requestInvestList(investList.size(), pageSize);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (releaser != null) {
			releaser.release();
		}
	}

}
