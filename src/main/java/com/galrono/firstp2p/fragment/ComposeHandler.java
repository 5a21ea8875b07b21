/*
 * Handler bound to the looper of the thread that creates it, which makes a layout visible when a
 * message arrives. msg.obj must be a LinearLayout, or the cast throws ClassCastException.
 */
package com.galrono.firstp2p.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

class ComposeHandler extends Handler{
    final FundInfoFragment fragment;
    ComposeHandler(FundInfoFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void handleMessage(Message msg) {
        LinearLayout itemLayout = (LinearLayout) msg.obj;
        itemLayout.setVisibility(View.VISIBLE);
    }
};
