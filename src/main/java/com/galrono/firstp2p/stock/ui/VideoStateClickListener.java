package com.galrono.firstp2p.stock.ui;

import android.view.View;

class VideoStateClickListener implements View.OnClickListener {
    
    final StockVideoActivity activity;
    
    VideoStateClickListener(StockVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // State 4 goes back two steps through the controller, state 5 submits the
        // verification, and other states ignore the tap.
        switch (activity.state) {
            case 4:
                activity.controller.skipSteps(activity, 2);
            break;
            case 5:
                activity.submitVerification();
            break;
            default:
                break;
        }
    }

}
