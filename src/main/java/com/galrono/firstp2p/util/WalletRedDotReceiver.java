package com.galrono.firstp2p.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;

/**
 * Gets the wallet's unread mark count ("redDot") and shows the dot view when it is above 0.
 */
class WalletRedDotReceiver extends ResultReceiver {
    final View ui;

    WalletRedDotReceiver(Handler handler, View ui) {
        super(handler);
        this.ui = ui;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        // A null bundle or a missing key reads as 0. This receiver only ever shows the view and
        // never hides it.
        if (resultData != null && resultData.getInt("redDot") > 0) {
            ui.setVisibility(View.VISIBLE);
        }
    }
}
