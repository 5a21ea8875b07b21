/*
 * A broadcast callback for the lend money card. On the hiddemmoney and logout actions it reapplies
 * the user's current hide-money setting; other actions are ignored.
 */
package com.galrono.firstp2p.view;

import android.content.Context;
import android.content.Intent;

import com.galrono.firstp2p.RootActivity;
import com.galrono.firstp2p.common.UserInfoUtil;

class LendMoneyLoginReceiver implements RootActivity.BroadcastCallBack {
    final HomeCardLendMoney lendMoney;

    LendMoneyLoginReceiver(HomeCardLendMoney lendMoney) {
        this.lendMoney = lendMoney;
    }

    @Override
    public void onBroadcastReceived(String action, Context context, Intent intent) {
        if (action.equals("com.galrono.firstp2p.hiddemmoney")) {
            lendMoney.setMoneyHidden(UserInfoUtil.getUserinfo().isHidenMoney());
        } else if (action.equals("com.galrono.firstp2p.logout")) {
            lendMoney.setMoneyHidden(UserInfoUtil.getUserinfo().isHidenMoney());
        }
    }
}
