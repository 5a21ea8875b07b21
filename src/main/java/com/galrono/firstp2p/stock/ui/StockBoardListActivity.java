/*
 * Hosts a StockTrendIndexBoardFragment for the board category passed to start. The activity is
 * registered with EventBus between onCreate and onDestroy, and a DATA_REFRESH event stops the
 * refresh button's animation. An exit broadcast with the go-to-login action closes the screen, and
 * other actions are left to the base class.
 */
package com.galrono.firstp2p.stock.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.common.RefreshEvents;
import com.galrono.firstp2p.stock.StockBaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StockBoardListActivity extends StockBaseActivity {

  StockTrendIndexBoardFragment trendBoardFragment;

  /**
   * The category travels as a serializable extra, which initData reads back and casts to
   * BoardCategory.
   */
  public static void start(Context from, StockTrendIndexBoardFragment.BoardCategory category) {
    Intent intent = new Intent(from, StockBoardListActivity.class);
    intent.putExtra("default_category", category);
    from.startActivity(intent);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registration here is paired with unregister in onDestroy, so no events reach a destroyed
    // activity.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Delivery on the main thread is needed because the handler touches a view. Only DATA_REFRESH
   * stops the animation; other refresh types are ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(RefreshEvents.RefreshType type) {
    if (type == RefreshEvents.RefreshType.DATA_REFRESH)
      findViewById(R.id.btn_stock_trenddetail_refresh).clearAnimation();
  }

  @Override
  protected void setLayout() {
    setContentView(R.layout.stock_board_list_activity);
  }

  @Override
  protected void bindViews() {
    findViewById(R.id.btn_stock_trenddetail_back).setOnClickListener(new BoardListBackClickListener(this));
    findViewById(R.id.btn_stock_trenddetail_refresh).setOnClickListener(new SearchClickListener2(this));
  }

  @Override
  protected void bindListeners() {
  }

  @Override
  protected void onClickEvent(View v) {
  }

  @Override
  protected void initData() {
    // The fragment is added to the board frame when the screen is created.
    trendBoardFragment = StockTrendIndexBoardFragment.newInstance(false,
        (StockTrendIndexBoardFragment.BoardCategory) getIntent().getSerializableExtra("default_category"));
    getSupportFragmentManager().beginTransaction().add(R.id.fl_stock_board, trendBoardFragment).commit();
  }

  @Override
  protected IntentFilter registerExitActions(IntentFilter intentFilter) {
    // The action is added before calling super, so the base class registers its receiver with it
    // included.
    intentFilter.addAction("com.nfc.first.stock.multiply.gotologin");
    return super.registerExitActions(intentFilter);
  }

  @Override
  protected void onExitBroadcast(Context context, Intent intent) {
    super.onExitBroadcast(context, intent);
    // Only the go-to-login action closes this screen here, after the base class has handled the
    // broadcast.
    if (TextUtils.equals(intent.getAction(), "com.nfc.first.stock.multiply.gotologin"))
      finish();
  }
}
