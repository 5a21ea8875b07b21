/*
 * Dialog button handler on StockAlertActivity that logs out of stock trading. It dismisses the
 * dialog, clears the login in StockSessionManager, broadcasts the exit-trade action, opens
 * StockLoginActivity and finishes the alert.
 */
package com.galrono.firstp2p.stock.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.galrono.firstp2p.stock.StockSessionManager;

class StockAlertExitListener
    implements android.content.DialogInterface.OnClickListener
{

    final StockAlertActivity owner;

    StockAlertExitListener(StockAlertActivity stockalertactivity)
    {
        owner = stockalertactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
        // The session is cleared before the broadcast is sent and before the new login screen
        // starts.
        StockSessionManager.getInstance().clearLogin();
        owner.sendBroadcast(new Intent("com.galrono.firstp2p.exitStockTrade"));
        Intent intent = new Intent(owner, StockLoginActivity.class);
        // Drops activities above an existing login screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        owner.startActivity(intent);
        owner.finish();
    }
}
