/*
 * Shows the banks held in the controller's bank info response and returns the user's choice to the
 * calling screen. Tapping a row sets RESULT_OK with the row's "position" extra, then closes with a
 * slide-down animation. The back key and the down-arrow area close the same way without setting a
 * result, so the caller gets whatever result was last set, or RESULT_CANCELED if none was. The
 * list refresh and load-more callbacks do nothing.
 */
package com.galrono.firstp2p.stock.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.stock.StockBaseActivity;
import com.galrono.firstp2p.stock.adapter.BankInfoAdapter;
import com.galrono.firstp2p.stock.bean.StockBankInfoItem;
import com.galrono.firstp2p.view.XListView;

import java.util.List;

public class StockBankChooseActivity extends StockBaseActivity.StockOpenAccountBaseActivity implements AdapterView.OnItemClickListener, XListView.XListViewListener {

  private ListView listView;
  private BankInfoAdapter bankAdapter;
  private List<StockBankInfoItem> bankList;
  private ImageView downArrowImage;
  private RelativeLayout downLayout;

  @Override
  protected void setLayout() {
    setContentView(R.layout.activity_stock_bank_choose);
  }

  @Override
  protected void bindViews() {
    listView = (ListView) findViewById(R.id.xlistview);
    findViewById(R.id.titlebar).setVisibility(View.GONE);
    downArrowImage = (ImageView) findViewById(R.id.img_down);
    downLayout = (RelativeLayout) findViewById(R.id.rel_down);
    listView.setOnItemClickListener(this);
    setTitle(getResources().getString(R.string.stock_choose_bank_title));
    // The list is filled here in bindViews, before bindListeners runs.
    loadBankList();
  }

  @Override
  protected void initBackButton() {
    super.initBackButton();
    resetBackButton();
  }

  private void loadBankList() {
    // The chained getters have no null checks, so this screen expects the controller to already
    // hold a loaded bank info response.
    bankList = controller.getBankInfoResponse().getInitData().getBankList();
    bankAdapter = new BankInfoAdapter(this, bankList);
    listView.setAdapter(bankAdapter);
  }

  @Override
  protected void bindListeners() {
    downLayout.setOnClickListener(new BankChooseClickListener(this));
  }

  @Override
  protected void onClickEvent(View v) {

  }

  @Override
  protected void initData() {

  }

  /**
   * The exit animation is set right after finish so that the closing screen slides down.
   */
  final void closeWithResult() {
    finish();
    overridePendingTransition(0, R.anim.stock_down_anim);
  }

  @Override
  public void onRefresh() {

  }

  @Override
  public void onLoadMore() {

  }

  @Override
  public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
    Intent intent = new Intent();
    // The position is the row index the ListView reports, which the caller uses to pick the bank.
    intent.putExtra("position", position);
    setResult(RESULT_OK, intent);
    closeWithResult();
  }

  /**
   * Back is consumed, returning true, and closes with the same animation; every other key goes to
   * the default handling.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      closeWithResult();
    } else {
      return super.onKeyDown(keyCode, event);
    }
    return true;
  }
}
