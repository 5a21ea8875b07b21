package com.galrono.firstp2p.activity;

import android.content.Context;
import android.content.Intent;

import com.galrono.firstp2p.RootActivity;

/**
 * Broadcast callback of a screen that only needs the received intent.
 */
abstract class GeneralReceiver implements RootActivity.BroadcastCallBack {

    /**
     * The action name and context are dropped, so a subclass that needs the action must read it
     * from the intent.
     */
    @Override
    public void onBroadcastReceived(String intentName, Context receivedContext, Intent receivedIntent) {
        onReceiveAction(receivedIntent);
    }

    protected abstract void onReceiveAction(Intent intent);
}
