/*
 * Handles the buy button on a product row. Taps are ignored while the activity is busy; otherwise
 * it records an analytics event and stores the chosen product in InvestListUtil's static fields.
 * It then routes by account state: a logged-out user goes to login with the adapter's source, a
 * logged-in but unverified user goes to the verification step, and a verified user goes to the
 * investment confirmation page.
 */
package com.galrono.firstp2p.adapter;

import android.content.Intent;
import android.view.View;

import com.galrono.firstp2p.activity.InvestConfirmWebViewActivity;
import com.galrono.firstp2p.activity.LoginActivity;
import com.galrono.firstp2p.common.CommonUtil;
import com.galrono.firstp2p.common.UserInfoUtil;
import com.galrono.firstp2p.util.AuthUtil;
import com.galrono.firstp2p.util.InvestListUtil;
import com.galrono.firstp2p.vo.InvestListItem;

class InvestBuyClickListener implements View.OnClickListener {
  final InvestListAdapter adapter;
  final InvestListItem item;

  InvestBuyClickListener(InvestListAdapter adapter, InvestListItem item) {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public void onClick(View v) {
    if (adapter.activity.isBusy()) return;
    CommonUtil.trackEvent(adapter.activity, "investmentButton");
    Intent intent;

    // These shared fields are written before the login and verification checks, so they hold this
    // item even when the user is sent to login or verification instead.
    InvestListUtil.firstString = item.getMoney_loan();
    InvestListUtil.secondString = item.getMini();
    InvestListUtil.thirdString = item.getProductID();
    InvestListUtil.selectedItem = item;
    InvestListUtil.labelType = item.getStats();
    if (UserInfoUtil.isLogin()) {

      if (!AuthUtil.isAuthenticated()) {

        AuthUtil.gotoVerifyStep(adapter.activity, "FastInvest");
        return;
      } else {

        intent = new Intent(adapter.activity, InvestConfirmWebViewActivity.class);
      }
      // Extras: the item under "investitem", its product ID under "position" and its stats value
      // under "status".
      intent.putExtra("investitem", item);
      intent.putExtra("position", InvestListUtil.thirdString);
      intent.putExtra("status", InvestListUtil.labelType);
      adapter.activity.startActivity(intent);
    } else {
      adapter.activity.startActivity(LoginActivity.createIntent(adapter.activity, adapter.source));
    }
  }
}
