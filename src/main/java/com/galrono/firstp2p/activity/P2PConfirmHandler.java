package com.galrono.firstp2p.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * After each message is handled, the confirm page ends its refresh and scrolls to the bottom.
 */
class P2PConfirmHandler extends Handler {
    final P2PConfirmActivity activity;

    P2PConfirmHandler(P2PConfirmActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        activity.scrollView.stopRefresh();
        activity.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
