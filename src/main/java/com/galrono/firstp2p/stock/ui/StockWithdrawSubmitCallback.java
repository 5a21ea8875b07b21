package com.galrono.firstp2p.stock.ui;

import android.widget.Toast;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.stock.StockRequestCallback;

/**
 * Handles a successful withdraw: it shows a toast and closes the screen.
 */
class StockWithdrawSubmitCallback extends StockRequestCallback<Object> {
  final StockWithdrawFragment owner;

  StockWithdrawSubmitCallback(StockWithdrawFragment fragment, BaseActivity baseActivity) {
    super(baseActivity);
    this.owner = fragment;
  }

  @Override
  public void onSuccess(Object t) {
    super.onSuccess(t);
    // The toast is shown before finish, while the activity is still usable as a context.
    Toast.makeText(this.owner.getActivity(), "委托成功", Toast.LENGTH_LONG).show();
    this.owner.getActivity().finish();
  }
}
