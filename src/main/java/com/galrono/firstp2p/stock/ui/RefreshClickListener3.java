/*
 * Refresh button handler for StockBaseTransactionActivity that spins the loading view without end
 * and reloads trade data. It reloads through the trend service when one is bound and through
 * requestTradeDetails otherwise. The spin is stopped elsewhere, for example when
 * Trade5Callback.onError clears the loading view's animation.
 */
package com.galrono.firstp2p.stock.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.galrono.firstp2p.view.DebouncedClickListener;

class RefreshClickListener3 extends DebouncedClickListener {
    
    final StockBaseTransactionActivity activity;
    
    RefreshClickListener3(StockBaseTransactionActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onSafeClick(View view) {
        // 重刷走图动画
        RotateAnimation animation = new RotateAnimation(0, 360, 
            RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        // Linear timing at 500 ms per turn with infinite repeat gives a steady two turns per
        // second until the animation is cleared.
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(500);
        animation.setFillAfter(false);
        animation.setRepeatCount(Animation.INFINITE);
        // Clearing first drops any spin still running from an earlier click, so only one animation
        // runs at a time.
        activity.loadingView.clearAnimation();
        activity.loadingView.startAnimation(animation);
        if (activity.trendDataService == null) {
            activity.requestTradeDetails();
        }
        else {
            activity.trendDataService.refreshAll();
        }
    }

}
