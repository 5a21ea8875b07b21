/*
 * Shows the user's watchlist: saved symbols load from SelfChoiceDao on resume, their quotes are
 * requested through WebSocketRequestHelper, and SelfChoiceDataCallback stores the reply and posts
 * to handler5, whose SelfChoiceHandler binds localList to the adapter. Quotes reload on pull-down,
 * on taps of the title or refresh row, on onRefresh and on each refreshTimer tick, the timer
 * running between onResume and onPause. The scrolling flag, set by SelfChoiceScrollListener, makes
 * the callback drop replies while the list moves.
 */
package com.galrono.firstp2p.stock.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrono.firstp2p.BaseFragment;
import com.galrono.firstp2p.MobileApplication;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.adapter.StockSelfChoiceAdapter;
import com.galrono.firstp2p.stock.bean.StockSelfChoiceResponseVo;
import com.galrono.firstp2p.stock.bean.StockSelfChoiceVo;
import com.galrono.firstp2p.stock.util.SelfChoiceDao;
import com.galrono.firstp2p.stock.util.StockUtils;
import com.galrono.firstp2p.stock.util.WebSocketRequestHelper;
import com.galrono.firstp2p.stock.view.StockV3LoadStateLayout;
import com.galrono.firstp2p.util.PeriodicHandler;
import com.galrono.firstp2p.view.PullRefreshHeaderView2;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import ncf.widget.refreshlayout.RefreshViewLayout;
import ncf.widget.refreshlayout.view.RefreshListView;

/**
 * Its package-private fields are read and written directly by the listener, callback, handler and
 * timer classes of this package.
 */
public class StockSortCallback extends BaseFragment implements View.OnClickListener,
		StockMainActivity.OnRefreshListener {

	View backImgView;
	View selfChoiceView;
	TextView titleText;
	ImageView refreshIcon;
	RelativeLayout refreshRow;
	LinearLayout searchBarLayout;
	View searchBarView;

	RefreshViewLayout pullRefreshLayout;
	RefreshListView listView;
	StockV3LoadStateLayout loadStateLayout;
	/**
	 * Last list received from the server; localList, reloaded from the store, is what the adapter
	 * shows.
	 */
	Vector<StockSelfChoiceVo> selfChoiceList;
	StockSelfChoiceAdapter listAdapter;
	WebSocketRequestHelper dataManager;
	Animation refreshAnimation;
	boolean hasPendingRefresh = false;
	/**
	 * True while the list is touched or flung; quote replies are discarded then.
	 */
	private boolean scrolling = false;
	View noChoiceSearchView;
	RelativeLayout titleSearchRow;

	public boolean isScrolling() {
		return scrolling;
	}

	public void setScrolling(boolean scrolling) {
		this.scrolling = scrolling;
	}

	SelfChoiceDao selfChoiceStore;

	/**
	 * Watchlist read back from SelfChoiceDao; null or empty means there is nothing to request.
	 */
	Vector<StockSelfChoiceVo> localList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		dataManager = WebSocketRequestHelper.getInstance();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		selfChoiceView = inflater.inflate(R.layout.stock_selfchoice, null);
		searchBarView = inflater.inflate(R.layout.stock_v3_searchbar, null);

		selfChoiceStore = new SelfChoiceDao(MobileApplication.myApplication);

		backImgView = selfChoiceView.findViewById(R.id.rel_backImg);
		refreshIcon = (ImageView) selfChoiceView
				.findViewById(R.id.stock_title_refresh);
		noChoiceSearchView = selfChoiceView.findViewById(R.id.nochoice_search);
		noChoiceSearchView.setVisibility(View.GONE);
		loadStateLayout = (StockV3LoadStateLayout) selfChoiceView
				.findViewById(R.id.view_load);

		refreshRow = (RelativeLayout) selfChoiceView
				.findViewById(R.id.rel_refresh);
		titleSearchRow = (RelativeLayout) selfChoiceView
				.findViewById(R.id.rel_title_serach);

		searchBarLayout = (LinearLayout) searchBarView
				.findViewById(R.id.stock_ll_searchbar);

		titleText = (TextView) selfChoiceView.findViewById(R.id.tv_titleText);
		pullRefreshLayout = (RefreshViewLayout) selfChoiceView
				.findViewById(R.id.refresh);

		pullRefreshLayout.setPullDownRefreshListener(
				new SelfChoiceRefreshListener(this),
				new PullRefreshHeaderView2(getActivity()));
		pullRefreshLayout.requestCalculateTouchEvent(true);
		listView = (RefreshListView) pullRefreshLayout.getContentView();
		// The search bar is added as a list header, so it scrolls away with the rows, and
		// updateTitleVisibility then brings up the title search row.
		listView.addHeaderView(searchBarView);
		listView.setOnScrollListener(new SelfChoiceScrollListener(this));
		backImgView.setOnClickListener(this);
		refreshRow.setOnClickListener(this);
		noChoiceSearchView.setOnClickListener(this);
		searchBarLayout.setOnClickListener(this);
		titleSearchRow.setOnClickListener(this);
		titleText.setOnClickListener(this);

		return selfChoiceView;
	}

	/**
	 * Example: a first visible position of 0 or 1 hides the title search row, while 2 or more
	 * shows it.
	 */
	final void updateTitleVisibility() {
		if (listView.getFirstVisiblePosition() <= 1) {
			titleSearchRow.setVisibility(View.GONE);
		} else {
			titleSearchRow.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (selfChoiceStore == null) {
			selfChoiceStore = new SelfChoiceDao(MobileApplication.myApplication);
		}
		localList = new Vector<StockSelfChoiceVo>();
		localList = selfChoiceStore.loadSelfChoices();
		// A non-empty store hides the empty state, binds the list to the adapter and requests
		// quotes; an empty one shows the "no watchlist" view.
		if (localList != null && localList.size() > 0) {
			showEmptyState(false);
			// 获取到本地数据后,加载此自选和报价
			if (listAdapter == null) {
				listAdapter = new StockSelfChoiceAdapter(localList,
						getActivity(), listView, this);
				listView.setAdapter(listAdapter);
			} else {
				listAdapter.setStocks(localList);
			}
			loadSelfChoiceQuotes();
		} else {
			showEmptyState(true);
		}
		// The timer starts even with an empty list; its ticks then return early inside
		// loadSelfChoiceQuotes.
		refreshTimer.start();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stopping here keeps a paused fragment from polling; onResume restarts it.
		refreshTimer.stop();
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.rel_backImg:
			getActivity().finish();
			break;
		case R.id.rel_refresh:
			// The animation is kept so the quote callback can clear the icon when the reply or an
			// error arrives.
			refreshAnimation = StockUtils.startLoadingAnimation(getActivity(),
					refreshIcon);
			loadSelfChoiceQuotes();
			break;
		// All three search entries open the search screen with jumpFlag set to true.
		case R.id.nochoice_search:// 如果没有自选
		case R.id.rel_title_serach:
		case R.id.stock_ll_searchbar:
			intent = new Intent(getActivity(), StockTransactionSearchActivity.class);
			intent.putExtra("jumpFlag", true);
			startActivity(intent);
			break;
		case R.id.tv_titleText:// 自选标题栏，点击以后重新加载
			refreshAnimation = StockUtils.startLoadingAnimation(getActivity(),
					refreshIcon);
			loadSelfChoiceQuotes();
			break;
		default:
			break;
		}
	}

	/**
	 * 显示暂无自选界面
	 */
	public void showEmptyState(boolean show) {
		// true shows the empty image, text and search shortcut; false restores the normal list.
		if (show) {
			loadStateLayout.showCustom(R.drawable.stock_v3_img_state_empty_select, "暂无自选");
			noChoiceSearchView.setVisibility(View.VISIBLE);
		} else {
			loadStateLayout.showNormal();
			noChoiceSearchView.setVisibility(View.GONE);
		}
	}

	final void loadSelfChoiceQuotes() {
		// No symbols means no request, which also turns timer ticks into no-ops while the
		// watchlist is empty.
		if (localList == null || localList.size() == 0) {
			return;
		}

		Map<String, String> params = new HashMap<String, String>();
		// All saved symbols go into one "symbols" parameter, so a single request covers the whole
		// list.
		params.put("symbols", StockUtils.joinSymbols(localList));
		dataManager.send("hq.getselfrecard", params,
				StockSelfChoiceResponseVo.class,
				new SelfChoiceDataCallback(this));
	}

	/**
	 * A handler built without a Looper argument binds to the thread that creates the fragment, so
	 * list updates sent from the callback run there.
	 */
	Handler handler5 = new SelfChoiceHandler(this);

	/**
	 * 定时刷新
	 */
	PeriodicHandler refreshTimer = new SelfChoiceRefreshTimer(this);

	/**
	 * 刷新
	 */
	@Override
	public void onRefresh() {
		// Forcing a pull-down runs the refresh listener, which reloads quotes while the pull
		// header shows.
		pullRefreshLayout.forcePullDownRefresh();
	}

}
