/*
 * Click listener that opens StockAccountServiceActivity, building the intent from the owner's
 * context and starting it through the owner.
 */
package com.galrono.firstp2p.stock.ui;

import android.content.Intent;
import android.view.View;

class StockLoginOpenServiceListener implements View.OnClickListener {
  final StockLoginActivity owner;

  StockLoginOpenServiceListener(StockLoginActivity activity) {
    this.owner = activity;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(this.owner.getContext(), StockAccountServiceActivity.class);
    this.owner.startActivity(intent);
  }
}
