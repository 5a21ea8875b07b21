/*
 * Shows the home view's guide when the recharge broadcast action arrives; other actions are
 * ignored. The action is compared through its own equals, so it must not be null.
 */
package com.galrono.firstp2p.view;

import android.content.Context;
import android.content.Intent;

import com.galrono.firstp2p.RootActivity;

class HomeRechargeReceiver implements RootActivity.BroadcastCallBack{
    final HomeView homeView;

    HomeRechargeReceiver(HomeView homeView){
        this.homeView = homeView;
    }

    @Override
    public void onBroadcastReceived(String action, Context context,
                                    Intent intent) {
        if (action.equals("com.galrono.firstp2p.Recharge")) {
            homeView.guideHelper.show();
        }
    }
}
