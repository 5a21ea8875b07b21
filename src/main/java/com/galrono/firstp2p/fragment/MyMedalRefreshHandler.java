/*
 * Handler for MyMedalFragment that ends the recycler view's refresh animation after dispatching
 * any message, whatever its what value, including posted runnables.
 */
package com.galrono.firstp2p.fragment;

import android.os.Handler;
import android.os.Message;

class MyMedalRefreshHandler extends Handler {

    final MyMedalFragment fragment;

    MyMedalRefreshHandler(MyMedalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        fragment.recyclerView.stopRefresh();
    }
}
