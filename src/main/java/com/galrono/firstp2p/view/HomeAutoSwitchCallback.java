/*
 * Counts results in homeView.scrollOffset. On every fourth call it resets the count to 0 and sends
 * message 0 to the home view's handler after 200 ms.
 */
package com.galrono.firstp2p.view;

import com.galrono.firstp2p.callback.ResultCallback;

class HomeAutoSwitchCallback implements ResultCallback{
    final HomeView homeView;
    HomeAutoSwitchCallback(HomeView homeView){
        this.homeView = homeView;
    }

    @Override
    public void onResult(int e, Object... param) {
        homeView.scrollOffset += 1;
        // Calls 1 to 3 only increment; the fourth brings the offset to 4, which resets it and
        // sends the message.
        if (homeView.scrollOffset >= 4){
            homeView.scrollOffset = 0;
            homeView.handler.sendEmptyMessageDelayed(0, 200);
        }
    }
}
