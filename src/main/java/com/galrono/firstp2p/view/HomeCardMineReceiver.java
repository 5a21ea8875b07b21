/*
 * A broadcast callback for HomeCardMine that reacts to two action strings. The logout action
 * refreshes the money display, and the hiddemmoney action redraws the menu list through its
 * adapter. Other actions are ignored.
 */
package com.galrono.firstp2p.view;

import android.content.Context;
import android.content.Intent;

import com.galrono.firstp2p.RootActivity;

class HomeCardMineReceiver implements RootActivity.BroadcastCallBack {
    final HomeCardMine mine;

    HomeCardMineReceiver(HomeCardMine homeCardMine) {
        this.mine = homeCardMine;
    }

    @Override
    public void onBroadcastReceived(String action, Context context, Intent intent) {
        if (action.equals("com.galrono.firstp2p.logout")) {
            mine.refreshMoney();

        } else if (action.equals("com.galrono.firstp2p.hiddemmoney")) {
            mine.getMenuAdapter().notifyDataSetChanged();
        }
    }
}
