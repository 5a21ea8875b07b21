package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.util.SplashLoader;
import com.galrono.firstp2p.vo.SplashVo;

/**
 * Shows the splash ad once its data has arrived.
 */
class SplashAdCallback implements SplashLoader.SplashCallback {
    final SplashActivity activity;

    SplashAdCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSplashLoaded(SplashVo rb) {
        // This may come before or after the config; showSplash ignores it once the launch has
        // started.
        activity.showSplash(rb);
    }
}
