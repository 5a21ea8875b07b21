/*
 * Click listener that calls the login screen's login() only when its isInputFilled() check returns
 * true.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

class StockLoginSubmitListener implements View.OnClickListener {
  final StockLoginActivity owner;

  StockLoginSubmitListener(StockLoginActivity activity) {
    this.owner = activity;
  }

  @Override
  public void onClick(View v) {
    if (this.owner.isInputFilled()) {
      this.owner.login();
    }
  }
}
