/*
 * Starts the video flow only from state 0 by calling checkNetworkAndStart. Taps in any other state
 * do nothing.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

class VideoStartClickListener implements View.OnClickListener {
    
    final StockVideoActivity activity;
    
    VideoStartClickListener(StockVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.state == 0) {
            activity.checkNetworkAndStart();
        }
    }

}
