/*
 * Common base for trading screens. It reads the stock id, name, exchange code and trade type from
 * the intent, shows empty five-level quotes, and after 500 ms posts a PerformClickRunnable. A
 * bound trend data service pushes snapshots to onSnapshot, which rebuilds the bid and offer lists
 * in stockTrade5. It pushes failures to onError, which may switch the title to a tap-to-reconnect
 * state. Polling follows onResume and onPause, and finish unsubscribes and unbinds. Price changes
 * post an entrust-count request, and subclasses supply the title, the trade-info provider and
 * fillTradeInfo.
 */
package com.galrono.firstp2p.stock.ui;

import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.AppLog;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.network.RequestDispatcher;
import com.galrono.firstp2p.stock.StockBaseActivity;
import com.galrono.firstp2p.stock.bean.StockEntrustCntResponse;
import com.galrono.firstp2p.stock.bean.StockMarketSnapshotResponse;
import com.galrono.firstp2p.stock.bean.StockMarketTickResponse;
import com.galrono.firstp2p.stock.bean.StockTrade5Bean;
import com.galrono.firstp2p.stock.service.StockTrendDataProvideService;
import com.galrono.firstp2p.stock.view.StockTransactionView;
import com.galrono.firstp2p.view.PullRefreshHeaderView;
import com.galrono.firstp2p.vo.RequestVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import ncf.widget.refreshlayout.RefreshViewLayout;

public abstract class StockBaseTransactionActivity extends StockBaseActivity.StockTransactionBaseActivity implements StockTrendDataProvideService.TrendErrorListener, StockTransactionView.PriceChangeListener {
  protected String stockName;
  protected String stockId;
  protected String exchangeCode;
  protected int transactionType;
  /**
   * Null until the service connection supplies it; every use in this class checks for null first.
   */
  protected StockTrendDataProvideService.SubscriptionBinder trendDataService;

  RefreshViewLayout refreshLayout;
  /**
   * The content view inside the refresh layout; it shows the stock info, the five-level quotes and
   * the trade inputs.
   */
  StockTransactionView transactionView;
  /**
   * Holds the latest five-level quote. onSnapshot writes into it without a null check, so it must
   * be set before the first snapshot arrives.
   */
  StockTrade5Bean stockTrade5;
  /**
   * A running animation on this view is taken as a sign that a refresh is in progress; onError
   * shows its toast only then.
   */
  View loadingView;
  
  /**
   * The same connection object is passed to bindService and unbindService; unbinding needs that
   * exact instance.
   */
  private ServiceConnection serviceConnection = new DataServiceConnection(this);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void setLayout() {
    setContentView(R.layout.stock_transaction_trade_fragment);
    findViewById(R.id.stocktitlebar_v_bottomline).setVisibility(View.GONE);
  }

  @Override
  protected void bindViews() {
    refreshLayout = (RefreshViewLayout) findViewById(R.id.refresh_layout);
    PullRefreshHeaderView header = new PullRefreshHeaderView(this);
    header.setHeaderBackground(getResources().getColor(R.color.stock_color_white));
    refreshLayout.setPullDownRefreshListener(new PullDownRefreshListener2(this), header);
    // The refresh layout hands back its child view already cast to StockTransactionView.
    transactionView = refreshLayout.getContentView(StockTransactionView.class);
    RelativeLayout layout = (RelativeLayout) findViewById(R.id.titlebar);
    loadingView = new View(getViewContext());
    loadingView.setBackgroundResource(R.drawable.stock_btn_stock_title_refresh);
    
    // A container 50 dp wide and full height, aligned right in the title bar, holds a 20 dp icon
    // in its centre. The click listener sits on the container, so the whole 50 dp area responds to
    // taps.
    LinearLayout container = new LinearLayout(getActivity());
    container.setGravity(Gravity.CENTER);
    container.addView(loadingView,
        new ViewGroup.LayoutParams(CommonUtil.dpToPx(getActivity(), 20.0F), CommonUtil.dpToPx(getActivity(), 20.0F)));
    
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(CommonUtil.dpToPx(getActivity(), 50.0F),
        ViewGroup.LayoutParams.MATCH_PARENT);
    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    layout.addView(container, params);

    container.setOnClickListener(new RefreshClickListener3(this));
  }

  @Override
  protected void bindListeners() {
    //refresh
    setRightImage(R.drawable.stock_trans_refresh);
  }

  @Override
  protected void onClickEvent(View v) {
  }

  @Override
  protected void initData() {
    stockId = getIntent().getStringExtra("key_buy_stockid");
    stockName = getIntent().getStringExtra("key_buy_stockname");
    exchangeCode = getIntent().getStringExtra("jys");
    transactionType = getIntent().getIntExtra("type", 0);
    // Trade type 6 appends a suffix to the stock name before it is used for display.
    if (transactionType == 6)
      stockName += "(债)";
    // Upper-cases with a fixed English locale so device language cannot change the result, for
    // example "sh" becomes "SH". An empty or null code is left as it is.
    if (!TextUtils.isEmpty(exchangeCode))
      exchangeCode = exchangeCode.toUpperCase(Locale.ENGLISH);
    setTitle(getTitleText());
    transactionView.setStockInfo(stockName, stockId, exchangeCode);
    // Empty beans stand in for quotes until the first real trade details or snapshot arrive.
    transactionView.bindTransaction(createTradeInfoProvider(), StockTrade5Bean.getEmptyBean(), this);
    transactionView.showFiveOffers(StockTrade5Bean.getEmptyBean());

    // The click runnable is posted 500 ms after initData on the main thread.
    new Handler().postDelayed(new PerformClickRunnable(this), 500L);
  }

  /**
   * Posts the stock id and exchange code; Trade5Callback handles the five-level reply.
   */
  final void requestTradeDetails() {
    RequestVo requestVo = new RequestVo();
    requestVo.setRequestUrl("stock-trade/trade-details");
    requestVo.type = "post";
    requestVo.context = this;
    requestVo.flag = RequestVo.FLAG_STOCK_TRADE;
    requestVo.obj = StockTrade5Bean.class;
    requestVo.requestDataMap = new HashMap<String, String>();
    requestVo.requestDataMap.put("stockID", stockId);
    requestVo.requestDataMap.put("jys", exchangeCode);
    // send request
    RequestDispatcher.dispatch(requestVo, new Trade5Callback(this, this), getRequestTag());
  }
  
  /**
   * Each price change posts a new entrust-count request with the price as Java's double text, so
   * 10 is sent as "10.0" and 10.5 as "10.5". The type is always "1".
   */
  @Override
  public void onPriceChanged(double price) {
    RequestVo requestVo = new RequestVo();
    requestVo.setRequestUrl("stock-trade/entrust-cnt");
    requestVo.type = "post";
    requestVo.context = this;
    requestVo.flag = RequestVo.FLAG_STOCK_TRADE;
    requestVo.obj = StockEntrustCntResponse.class;
    requestVo.requestDataMap = new HashMap<String, String>();
    requestVo.requestDataMap.put("price",price+"");
    requestVo.requestDataMap.put("stockID", stockId);
    requestVo.requestDataMap.put("jys", exchangeCode);
    requestVo.requestDataMap.put("type", "1");
    RequestDispatcher.dispatch(requestVo, new EntrustCntCallback(this, this), getRequestTag());
  }

  /**
   * Uses the latest quote when present, or an empty bean before any quote has arrived, so
   * subclasses never receive null.
   */
  @Override
  public void onPriceAndCountChanged(double price, int count) {
    StockTrade5Bean bean = stockTrade5;
    if (stockTrade5 == null)
      bean = StockTrade5Bean.getEmptyBean();
    fillTradeInfo(bean, price, count);
  }
  
  abstract void fillTradeInfo(StockTrade5Bean trade5, double price, int count);

  abstract StockTransactionView.TransactionType createTradeInfoProvider();

  abstract String getTitleText();

  /**
   * BIND_AUTO_CREATE starts the service if it is not running.
   */
  final void bindTrendService() {
    Intent intent = new Intent(this, StockTrendDataProvideService.class);
    bindService(intent, serviceConnection, BIND_AUTO_CREATE);
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (trendDataService != null)
      trendDataService.startPolling();
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (trendDataService != null)
      trendDataService.stopPolling();
  }

  /**
   * The subscription is removed before unbinding, and both happen only when the service was
   * connected.
   */
  @Override
  public void finish() {
    if (trendDataService != null) {
      trendDataService.unsubscribe(this);
      unbindService(serviceConnection);
    }
    super.finish();
  }

  /**
   * Replaces both lists with new ones so levels from an earlier snapshot are not kept. Each buy
   * entry becomes a bid and each sell entry an offer; a missing array leaves that side empty. If
   * copying a field throws, the entry is still added with whatever was set.
   */
  @Override
  public final void onSnapshot(StockMarketSnapshotResponse.MarketSnapshotItem snapshot) {
    loadingView.clearAnimation();
    stockTrade5.mFiveBidInfo = new ArrayList<>();
    stockTrade5.mFiveOfferInfo = new ArrayList<>();
    if (snapshot.mBuyInfoArray != null) {
      for (StockMarketSnapshotResponse.StockTradeInfo info : snapshot.mBuyInfoArray) {
        StockTrade5Bean.StockSingleTradeBean bean = new StockTrade5Bean.StockSingleTradeBean();
        try {
          bean.mPrice = info.mTradePrice;
          bean.mCount =info.mTradeVolume;
        } catch (Exception e) {
          AppLog.logDebug("format error with trade info");
        }
        stockTrade5.mFiveBidInfo.add(bean);
      }
    }

    if (snapshot.mSellInfoArray != null) {
      for (StockMarketSnapshotResponse.StockTradeInfo info : snapshot.mSellInfoArray) {
        StockTrade5Bean.StockSingleTradeBean bean = new StockTrade5Bean.StockSingleTradeBean();
        try {
          bean.mPrice = info.mTradePrice;
          bean.mCount = info.mTradeVolume;
        } catch (Exception e) {
          AppLog.logDebug("format error with trade info");
        }
        stockTrade5.mFiveOfferInfo.add(bean);
      }
    }
    // After the quotes are redrawn, the pull-to-refresh is ended and the title returns to its
    // connected form.
    transactionView.showFiveOffers(stockTrade5);
    refreshLayout.onPullDownRefreshComplete();
    updateConnectionState(true);
  }

  @Override
  public final void onTicks(List<StockMarketTickResponse.TickItem> list) {
  }

  /**
   * Always ends the pull-to-refresh. A code of 1001 or less marks the screen as disconnected, so
   * 1001 changes the title while 1002 leaves it as it is.
   */
  @Override
  public final void onError(int code, String msg) {
    if (loadingView.getAnimation() != null) {
      Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
      loadingView.clearAnimation();
    }
    refreshLayout.onPullDownRefreshComplete();

    if (code <= 1001)
      updateConnectionState(false);
  }
  
  /**
   * Connected restores the plain title and removes the title click listener. Disconnected appends
   * a reconnect hint to the title and makes the title text tappable through
   * RefreshParentClickListener.
   */
  void updateConnectionState(boolean state) {
    if (state) {
      super.setTitle(getTitleText());
      findViewById(R.id.titleText).setOnClickListener(null);
    } else {
      super.setTitle(getTitleText() + "(未连接，点击重连)");
      findViewById(R.id.titleText).setOnClickListener(new RefreshParentClickListener(this));
    }
  }

  /**
   * After a login, the entrust count is requested again for the price currently entered.
   */
  @Override
  protected void onLoginSuccess() {
    if (transactionView != null)
      onPriceChanged(transactionView.getTransactionPrice());
  }

}
