/*
 * Routes taps on the stock main screen's tabs. On a first tap, trendTab or optionalTab adds its
 * fragment lazily into fl_stock_main_content, then falls through to selectTab. A tap on one of
 * those tabs while it is already selected only refreshes its fragment, and only if that fragment
 * implements OnRefreshListener, then returns. tranTab never reaches selectTab: an unselected tap
 * on it opens the multiply index screen instead.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

import com.galrono.firstp2p.R;

class StockMainTabClickListener implements View.OnClickListener {

  final StockMainActivity owner;

  StockMainTabClickListener(StockMainActivity activity) {
    this.owner = activity;
  }

  @Override
  public void onClick(View v) {
    if (v == this.owner.trendTab) {
      if (!v.isSelected()) {
        if (this.owner.fragmentOne == null) {
          this.owner.fragmentOne = new StockTrendIndexFragment();
          this.owner.getSupportFragmentManager().beginTransaction().add(R.id.fl_stock_main_content, this.owner.fragmentOne).commit();
          v.setTag(this.owner.fragmentOne);
        }
      } else {
        if(this.owner.fragmentOne instanceof StockMainActivity.OnRefreshListener) {
          ((StockMainActivity.OnRefreshListener) this.owner.fragmentOne).onRefresh();
        }
        return;
      }
    }
    if (v == this.owner.optionalTab) {
      if (!v.isSelected()) {
        if (this.owner.fragmentTwo == null) {
          this.owner.fragmentTwo = new StockSortCallback();
          this.owner.getSupportFragmentManager().beginTransaction()
              .add(R.id.fl_stock_main_content, this.owner.fragmentTwo).commit();
          v.setTag(this.owner.fragmentTwo);
        }
        // A pending trendIntent is started when switching to optionalTab, then cleared so the same
        // intent is not started twice.
        if (this.owner.trendIntent != null){
          this.owner.startActivity(this.owner.trendIntent);
          this.owner.trendIntent = null;
        }
      } else {
        if(this.owner.fragmentTwo instanceof StockMainActivity.OnRefreshListener) {
          ((StockMainActivity.OnRefreshListener) this.owner.fragmentTwo).onRefresh();
        }
        return;
      }
    }
    if (v == this.owner.tranTab) {
      if (!v.isSelected()) {
        StockMultiplyIndexActivity.enterMultiply(this.owner, 0,null);
      }
    } else {
      this.owner.selectTab(v);
    }
  }
}
