/*
 * Starts the end animation on rightImage when the activity's state is 2 and attaches a
 * VideoAnimationListener that swaps the image when the animation ends. In other states run does
 * nothing.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.galrono.firstp2p.R;

class VideoAnimationRunnable implements Runnable {
    
    final StockVideoActivity activity;
    
    VideoAnimationRunnable(StockVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.state == 2) {
            Animation endAnimation = AnimationUtils.loadAnimation(activity, 
                R.anim.stock_video_end);
            activity.rightImage.startAnimation(endAnimation);
            endAnimation.setAnimationListener(new VideoAnimationListener(this));
        }
    }

}
