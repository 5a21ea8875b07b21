/*
 * Button handler for the dialog that VideoNotFinishClickListener shows. It reaches the activity
 * through that listener and resets the video state.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;

class VideoExitClickListener implements View.OnClickListener {
    
    final VideoNotFinishClickListener clickOwner;
    
    VideoExitClickListener(VideoNotFinishClickListener clickOwner) {
        this.clickOwner = clickOwner;
    }

    @Override
    public void onClick(View view) {
        clickOwner.activity.resetState();
    }

}
