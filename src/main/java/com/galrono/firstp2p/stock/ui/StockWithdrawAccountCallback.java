/*
 * Handles the account info answer for the withdraw screen. It fills the available and total money
 * views, shows the normal state, and shows the depository bank name, hiding that whole row when
 * the name is empty. On error the load state layout shows the message.
 */
package com.galrono.firstp2p.stock.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.stock.StockRequestCallback;
import com.galrono.firstp2p.stock.bean.StockAccountResponse;

class StockWithdrawAccountCallback extends StockRequestCallback<StockAccountResponse> {
  final StockWithdrawFragment owner;

  StockWithdrawAccountCallback(StockWithdrawFragment fragment, BaseActivity baseActivity) {
    super(baseActivity);
    this.owner = fragment;
  }

  @Override
  public void onSuccess(StockAccountResponse t) {
    super.onSuccess(t);
    this.owner.availableMoneyView.setText(t.getAvailableFund());
    this.owner.totalMoneyView.setText(t.getBalance());
    this.owner.loadStateLayout.showNormal();
    // TextUtils.isEmpty treats null and "" alike, so a missing name also hides the row.
    if(TextUtils.isEmpty(t.mDepositoryBankName)) { // 存管银行名称为空，不显示
        this.owner.rootView.findViewById(R.id.stock_ll_depositorybank).setVisibility(View.GONE);
    } else {
        TextView view = (TextView)this.owner.rootView.findViewById(R.id.tv_stock_transfer_depositorybank);
        view.setText(t.mDepositoryBankName);
    }
  }

  @Override
  public void onError(String code, String message) {
    super.onError(code, message);
    this.owner.loadStateLayout.showError(message);
  }
}
