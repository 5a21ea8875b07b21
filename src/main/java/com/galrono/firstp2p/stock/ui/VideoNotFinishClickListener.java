/*
 * In state 3 a tap shows a custom dialog with the not-finished message, passing a
 * VideoExitClickListener that resets the video state and a null second listener. Taps in other
 * states are ignored.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.stock.util.DialogManager;

class VideoNotFinishClickListener implements View.OnClickListener {
    
    final StockVideoActivity activity;
    
    VideoNotFinishClickListener(StockVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.state == 3) {
            DialogManager.showCustomDialog(activity, R.string.stock_video_notfinish, 
                R.string.stock_video_determine, 
                R.string.stock_video_waitme, 
                new VideoExitClickListener(this), 
                null);
        }
    }

}
