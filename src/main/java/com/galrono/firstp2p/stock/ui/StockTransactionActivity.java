/*
 * Hosts the trading screen, a non-swipeable pager of buy, sell and cancel-order pages chosen from
 * a segment control in the title bar. It binds StockTrendDataProvideService in initData and relays
 * the pages' quote requests to its binder: subscribe, unsubscribe and refresh. Polling starts on
 * resume and stops on pause. Each binder call checks queryService for null, since binding is
 * asynchronous. The stock name, exchange and id arrive as intent extras and queryStockFromExtras
 * pushes them into the trade pages, including after a stock login succeeds.
 */
package com.galrono.firstp2p.stock.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.stock.StockBaseActivity;
import com.galrono.firstp2p.stock.StockSessionManager;
import com.galrono.firstp2p.stock.listener.StockCallback;
import com.galrono.firstp2p.stock.listener.StockTrendCallback;
import com.galrono.firstp2p.stock.service.StockTrendDataProvideService;
import com.galrono.firstp2p.stock.util.StockUtils;
import com.galrono.firstp2p.stock.view.StockSegmentView;
import com.galrono.firstp2p.view.NonScrollViewPager;

import java.util.ArrayList;

public class StockTransactionActivity extends StockBaseActivity.StockTransactionBaseActivity
		implements StockTrendCallback {
	NonScrollViewPager viewPager;
	ArrayList<Fragment> fragments;
	View refreshButton;
	/**
	 * Null until the service binding delivers it; each use below checks for that.
	 */
	protected StockTrendDataProvideService.SubscriptionBinder queryService;

	private ServiceConnection serviceConnection = new TrendServiceConnection(
			this);

	/**
	 * Opens the trade page on the given tab (0 buy, 1 sell) for the stock; an index (trend type
	 * 4) can't be traded, and without a stock session the login page opens first.
	 */
	public static void start(Activity activity, int index, String stockName, String stockExchange, String stockId, int trendType) {
		if (trendType == 4) {
			Toast.makeText(activity, "指数不能交易", Toast.LENGTH_LONG).show();
			return;
		}
		Intent intent = new Intent(activity, StockTransactionActivity.class);
		intent.putExtra("index", index);
		intent.putExtra("stock_name", stockName);
		intent.putExtra("stock_exchange", stockExchange);
		intent.putExtra("stock_id", stockId);
		if (StockSessionManager.getInstance().isLoggedIn()) {
			activity.startActivity(intent);
		} else {
			StockLoginActivity.launch(activity, intent, StockTransactionActivity.class);
		}
	}

	@Override
	protected void onLoginSuccess() {
		// After login every StockCallback page is told to finish its pending work. Then, if the
		// service is already bound, the stock from the extras is loaded.
		for(Fragment fragment : fragments){
			if(fragment instanceof StockCallback){
				((StockCallback) fragment).onFinished();
			}
		}
		if(queryService != null){
			queryStockFromExtras();
		}
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.stock_transaction_activity);
		refreshButton = findViewById(R.id.stock_v3_btn_refresh);//刷新按钮
		refreshButton.setVisibility(View.VISIBLE);
	}

	@Override
	protected void initViews() {
		fragments = new ArrayList<Fragment>();
		//添加Fragment界面对象
		fragments.add(StockTradeFragment
				.create(StockTradeFragment.TradeSide.BUY));//买入
		fragments.add(StockTradeFragment
				.create(StockTradeFragment.TradeSide.SELL));//卖出
		fragments.add(new StockBackOutFragment());//撤回
		//绑定ViewPager对象
		viewPager = (NonScrollViewPager) findViewById(R.id.stock_vp_transaction);
		// A limit of 5 is above the three pages, so all pages stay loaded while the user switches
		// segments.
		viewPager.setOffscreenPageLimit(5);
		viewPager.setAdapter(new TransactionPagerAdapter(this,
				getSupportFragmentManager()));
			RelativeLayout titlebar = (RelativeLayout) findViewById(R.id.titlebar);
			StockSegmentView segmentView = new StockSegmentView(this);
			// The segment control is 200 dp wide, full title-bar height and centred.
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					CommonUtil.dip2px(this, 200.0F),
					ViewGroup.LayoutParams.MATCH_PARENT);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			titlebar.addView(segmentView, layoutParams);
			segmentView.setSegments("买入", "卖出", "撤单");
			segmentView
					.setSegmentChangeListener(new SegmentChangeListener(this));//设置listener
			// The starting segment comes from the "index" extra, defaulting to 0 (buy).
			segmentView.setSelectSegment(getIntent().getIntExtra("index", 0));//设置index
	}

	@Override
	protected void bindListeners() {
		refreshButton.setOnClickListener(new TransactionTitleClickListener(this));
	}

	@Override
	protected void onClickEvent(View v) {
	}

	@Override
	protected void initData() {
		Intent i = new Intent(this, StockTrendDataProvideService.class);
		// BIND_AUTO_CREATE creates the service if needed. It is unbound in finish only when the
		// binder has arrived.
		bindService(i, serviceConnection, Context.BIND_AUTO_CREATE);
	}

	@Override
	public void setLoading(boolean isLoading) {
		if (isLoading) {
			StockUtils.startRotateAnimation(refreshButton);
		} else {
			refreshButton.clearAnimation();
		}
	}

	@Override
	public void onResult(String stockName, String stockExchange, String stockId) {
		// Passes a validated stock to every page that implements ResultCallback.
		for(Fragment fragment : fragments){
			if(fragment instanceof StockCallback.ResultCallback){
				((StockCallback.ResultCallback) fragment).onValidated(stockName, stockExchange, stockId);
			}
		}
	}
	
	@Override
	public void loadData(String stockCode, StockTrendDataProvideService.TrendListener listener) {
		AppLog.logError("StockTransactionActivity", "add query");
		if (queryService != null) {
			// Adds the listener for this stock code and then refreshes all subscriptions. Before
			// the binder arrives, the request is dropped.
			queryService.subscribe(stockCode, listener);
			queryService.refreshAll();
		}
	}

	@Override
	public void registerListener(StockTrendDataProvideService.TrendListener listener) {
		AppLog.logError("StockTransactionActivity", "quit query");
		if (queryService != null)
			queryService.unsubscribe(listener);
	}

	@Override
	public void onComplete() {
		if (queryService != null)
			queryService.refreshAll();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (queryService != null)
			queryService.startPolling();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (queryService != null)
			queryService.stopPolling();
	}
	
	@Override
	public void finish() {
		if (queryService != null)
			unbindService(serviceConnection);
		super.finish();
	}

	@Override
	public void onBackPressed() {
			// When the current page is a ResultCallback whose isValid returns true, back is
			// consumed and the activity stays open; otherwise the default back handling runs.
			Fragment fragment = fragments
					.get(viewPager.getCurrentItem());
			if (!((fragment instanceof StockCallback.ResultCallback) && ((StockCallback.ResultCallback) fragment)
					.isValid())) {
				super.onBackPressed();
			}
	}
	
	final void queryStockFromExtras(){
		String stockName = getIntent().getStringExtra("stock_name");
		String stockExchange = getIntent().getStringExtra("stock_exchange");
		String stockId = getIntent().getStringExtra("stock_id");
		// All three extras must be non-empty, otherwise no page is updated.
		if (!TextUtils.isEmpty(stockName) && !TextUtils.isEmpty(stockExchange)
				&& !TextUtils.isEmpty(stockId)) {
			for (Fragment fragment : fragments) {
				if (fragment instanceof StockTradeFragment) {
					// If a trade page throws while taking the stock, a TransactionRefreshRunnable
					// is posted 500 ms later on the calling thread's looper. This happens once per
					// failing page.
					try {
						((StockTradeFragment) fragment).onValidated(stockName, stockExchange,
								stockId);
					} catch (Exception e) {
						new Handler().postDelayed(new TransactionRefreshRunnable(
								StockTransactionActivity.this), 500);
					}
				}
			}
		}
	}
	
	/** Start Transaction activity with parameters*/
	public static void startTransaction(Activity activity, int index ,String stockName, String stockExchange, String stockId, int productType){
		// Same extras and login routing as start, but the tab comes from index and type 4 is
		// blocked with a toast.
		if(productType == 4){
			Toast.makeText(activity, "指数不能交易", Toast.LENGTH_LONG).show();
		}else{
			Intent intent = new Intent(activity,StockTransactionActivity.class);
			intent.putExtra("index", index);
			intent.putExtra("stock_name",stockName);
			intent.putExtra("stock_exchange",stockExchange);
			intent.putExtra("stock_id",stockId);
			if(!StockSessionManager.getInstance().isLoggedIn()){
				StockLoginActivity.launch(activity,intent,StockTransactionActivity.class);
			}else{
				activity.startActivity(intent);
			}
		}
	}
}
