/*
 * Dialog callback for the stock login screen. Confirm dismisses the dialog and opens LoginActivity
 * with the extra "appmarkskey" set to "StockEntrance", using the login_in_anim enter animation.
 * Cancel only dismisses the dialog.
 */
package com.galrono.firstp2p.stock.ui;

import android.content.Intent;
import android.os.Bundle;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.activity.LoginActivity;
import com.galrono.firstp2p.bean.GeneralDialogRespBean;
import com.galrono.firstp2p.util.DialogManager;

class StockLoginDialogCallback implements DialogManager.DialogCallback {
  final StockLoginActivity owner;

  StockLoginDialogCallback(StockLoginActivity activity) {
    this.owner = activity;
  }

  @Override
  public void onConfirm(GeneralDialogRespBean dialogBean) {
    dialogBean.getDialog().dismiss();
    Intent intent = new Intent(this.owner.getActivity(), LoginActivity.class);
    Bundle bundle = new Bundle();
    bundle.putString("appmarkskey", "StockEntrance");
    intent.putExtras(bundle);
    this.owner.startActivity(intent);
    // This is called right after startActivity so the enter animation applies to that transition.
    // An exit animation of 0 means none.
    this.owner.getActivity().overridePendingTransition(R.anim.login_in_anim, 0);

  }

  @Override
  public void onCancel(GeneralDialogRespBean dialogBean) {
    dialogBean.getDialog().dismiss();
  }
}
