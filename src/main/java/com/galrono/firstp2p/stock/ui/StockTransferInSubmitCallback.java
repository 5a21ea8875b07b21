/*
 * Handles the transfer-in submit answer by closing the hosting activity. When the response marks
 * the bank card as bound, it then toasts a success message. When the card is marked unbound and
 * unbind data is present, it opens the depository bank hint screen with that data instead.
 */
package com.galrono.firstp2p.stock.ui;

import android.widget.Toast;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.stock.StockRequestCallback;
import com.galrono.firstp2p.stock.bean.StockTransferMoneyResponse;

class StockTransferInSubmitCallback extends StockRequestCallback<StockTransferMoneyResponse> {
  final StockTransferInFragment owner;

  StockTransferInSubmitCallback(StockTransferInFragment fragment, BaseActivity baseActivity) {
    super(baseActivity);
    this.owner = fragment;
  }

  @Override
  public void onSuccess(StockTransferMoneyResponse t) {
    super.onSuccess(t);
    // A fragment that was left before the answer came has no activity any more.
    if (this.owner.getActivity() == null) {
      return;
    }
    this.owner.getActivity().finish();
    // Any other flag value, or an unbound card with no data, only closes the activity.
    if(t.mBindCardFlag == StockTransferMoneyResponse.FLAG_BIND_CARD_BIND) { // 已绑定银行卡
        Toast.makeText(this.owner.getActivity(), "委托成功",Toast.LENGTH_LONG).show();
    } else if (t.mBindCardFlag == StockTransferMoneyResponse.FLAG_BIND_CARD_UNBIND && t.mUnbindData != null) { // 未绑定银行卡
        this.owner.startActivity(StockDepositoryBankHintActivity.createIntent(this.owner.getActivity(), t.mUnbindData));
    }
  }
}
