/*
 * Completes one cycle of the sign swap on StockVideoActivity's rightImage. When the end animation
 * finishes while state is 2, it picks the next image, plays the begin animation and schedules
 * waitTimeoutTask 2500 ms later.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.galrono.firstp2p.R;

class VideoAnimationListener implements Animation.AnimationListener {
    
    final VideoAnimationRunnable runnable;
    
    VideoAnimationListener(VideoAnimationRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // do nothing.
    }
    
    @Override
    public void onAnimationEnd(Animation animation) {
        // 执行小牌子切换逻辑
        if (runnable.activity.state == 2) {
            if (runnable.activity.connecting) {
                runnable.activity.rightImage.setImageResource(runnable.activity.isGirl? R.drawable.stock_big_wrong_girl
                    : R.drawable.stock_big_wrong_boy);
            }
            else {
                runnable.activity.rightImage.setImageResource(runnable.activity.isGirl ? R.drawable.stock_big_right_girl
                    : R.drawable.stock_big_right_boy);
            }
            // connecting flips every cycle, so the image alternates between the wrong and right
            // drawables, each picked by isGirl. For example, connecting true shows the wrong image
            // and becomes false, so the next cycle shows the right one.
            runnable.activity.connecting = !runnable.activity.connecting;
            Animation beginAnimation = AnimationUtils.loadAnimation(runnable.activity, 
                R.anim.stock_video_begin);
            runnable.activity.rightImage.startAnimation(beginAnimation);
            runnable.activity.uiHandler.postDelayed(runnable.activity.waitTimeoutTask, 2500L);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // do nothing.
    }

}
