/*
 * Click listener that asks the owning login activity's controller to load status, but only when
 * checkLoginState() returns true.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

class StockLoginCheckListener implements View.OnClickListener {
  final StockLoginActivity owner;

  StockLoginCheckListener(StockLoginActivity activity) {
    this.owner = activity;
  }

  @Override
  public void onClick(View view) {
    if (this.owner.checkLoginState()) {
      this.owner.controller.loadStatus(this.owner);
    }
  }
}
