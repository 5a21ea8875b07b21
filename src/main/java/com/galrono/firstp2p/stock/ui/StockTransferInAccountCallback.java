/*
 * Handles the account info answer for the transfer-in screen. It fills the available and total
 * money views and the depository bank name, then adapts the fund password and bank password rows
 * to the response flags. Finally it switches the load state layout to its normal view; on error
 * the layout shows the error message instead.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;
import android.widget.TextView;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.R;
import com.galrono.firstp2p.stock.StockRequestCallback;
import com.galrono.firstp2p.stock.bean.StockAccountResponse;

class StockTransferInAccountCallback extends StockRequestCallback<StockAccountResponse> {
  final StockTransferInFragment owner;

  StockTransferInAccountCallback(StockTransferInFragment fragment, BaseActivity baseActivity) {
    super(baseActivity);
    this.owner = fragment;
  }

  @Override
  public void onSuccess(StockAccountResponse t) {
    super.onSuccess(t);
    if (t.needFundPW == 0) {
      // 不需要资金密码
      this.owner.passwordRequired = false;
      // passwordRequired is cleared first because setPasswordVisible(false) re-sets the amount
      // text. That runs the amount watcher, and so updateConfirmButtonState, with the new flag.
      this.owner.setPasswordVisible(false);
      // setPasswordVisible(false) leaves the toggle unchecked. Checking it again here makes
      // submitTransfer send needFundPW as "0".
      this.owner.passwordToggle.setChecked(true);
    }
    this.owner.availableMoneyView.setText(t.getAvailableFund());
    this.owner.totalMoneyView.setText(t.getBalance());

    if (t.needBankPW == StockAccountResponse.BANKPASSWD_TYPE_NONE) {//不需要银行密码
      this.owner.bankPasswordLayout.setVisibility(View.GONE);
    }else if(t.needBankPW == StockAccountResponse.BANKPASSWD_TYPE_BANK){
      this.owner.bankPasswordLabel.setText(R.string.stock_withdraw_passwd_bank);
      this.owner.bankPasswordEdit.setHint(R.string.stock_withdraw_passwd_edittxt_hint_bank);
    }else if (t.needBankPW == StockAccountResponse.BANKPASSWD_TYPE_MOBILE){
      this.owner.bankPasswordLabel.setText(R.string.stock_withdraw_passwd_mobilebank);
      this.owner.bankPasswordEdit.setHint(R.string.stock_withdraw_passwd_edittxt_hint_mobilebank);
    }
    
    
    TextView depositaryBankTextView = (TextView) this.owner.rootView.findViewById(R.id.tv_stock_transfer_depositorybank);
    depositaryBankTextView.setText(t.mDepositoryBankName);
    this.owner.loadStateLayout.showNormal();

  }

  @Override
  public void onError(String code, String message) {
    super.onError(code, message);
    this.owner.loadStateLayout.showError(message);
  }
}
