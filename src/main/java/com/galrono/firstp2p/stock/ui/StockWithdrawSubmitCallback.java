/*
 * Handles the withdraw submit answer. Unless the fragment has already lost its activity, it shows
 * a success toast and then closes that activity.
 */
package com.galrono.firstp2p.stock.ui;

import android.app.Activity;
import android.widget.Toast;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.stock.StockRequestCallback;

class StockWithdrawSubmitCallback extends StockRequestCallback<Object> {
  final StockWithdrawFragment owner;

  StockWithdrawSubmitCallback(StockWithdrawFragment fragment, BaseActivity baseActivity) {
    super(baseActivity);
    this.owner = fragment;
  }

  @Override
  public void onSuccess(Object t) {
    super.onSuccess(t);
    Activity activity = this.owner.getActivity();
    // A fragment that was left before the answer arrived returns null here.
    if (activity == null) {
      return;
    }
    Toast.makeText(activity, "委托成功", Toast.LENGTH_LONG).show();
    activity.finish();
  }
}
