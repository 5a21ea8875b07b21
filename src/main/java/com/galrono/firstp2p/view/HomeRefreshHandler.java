/*
 * On every message, whatever its content, ends the home view's pull-down refresh animation.
 */
package com.galrono.firstp2p.view;

import android.os.Handler;
import android.os.Message;

class HomeRefreshHandler extends Handler {
    final HomeView homeView;

    HomeRefreshHandler(HomeView homeView){
        this.homeView = homeView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        homeView.mRefreshLayout.onPullDownRefreshComplete();
    }
}
