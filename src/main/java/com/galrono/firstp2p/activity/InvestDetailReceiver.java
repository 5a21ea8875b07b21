/*
 * Opens the invest confirm page when the detail page receives the invest broadcast; other actions
 * are ignored. It passes the detail activity's static investItem, plus position and status values
 * held in static fields of InvestListUtil.
 */
package com.galrono.firstp2p.activity;

import android.content.Context;
import android.content.Intent;

import com.galrono.firstp2p.RootActivity;
import com.galrono.firstp2p.util.InvestListUtil;

/**
 * 广播处理类.
 */

class InvestDetailReceiver implements RootActivity.BroadcastCallBack {
    final InvestDetailWebviewActivity activity;

    InvestDetailReceiver(InvestDetailWebviewActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onBroadcastReceived(String action, Context context, Intent intent) {
        if (action.equals("com.galrono.firstp2p.invest")) {
            Intent confirmIntent = new Intent(activity.getContext(), InvestConfirmWebViewActivity.class);
            confirmIntent.putExtra("investitem", InvestDetailWebviewActivity.investItem);
            confirmIntent.putExtra("position", InvestListUtil.thirdString);
            confirmIntent.putExtra("status", InvestListUtil.labelType);
            // The confirm screen gets whatever those static fields hold at the moment the
            // broadcast arrives.
            activity.getContext().startActivity(confirmIntent);
            return;
        }
    }
}
