/*
 * Result callback that handles only result code 13. It copies the string form of the first
 * argument into the owning login screen's name field, unless that string is empty.
 */
package com.galrono.firstp2p.stock.ui;

import com.galrono.firstp2p.callback.ResultCallback;
import com.galrono.firstp2p.util.StringUtil;

class StockLoginMessageListener implements ResultCallback {
  final StockLoginActivity owner;

  StockLoginMessageListener(StockLoginActivity activity) {
    this.owner = activity;
  }

  @Override
  public void onResult(int code, Object... args) {
    if (code == 13) {
      String phone = args[0].toString();
      if (!StringUtil.isEmpty(phone)) {
        this.owner.nameEdit.setText(phone);
      }
    }
  }
}
