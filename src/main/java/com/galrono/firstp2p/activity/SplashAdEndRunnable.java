package com.galrono.firstp2p.activity;

/**
 * Ends the splash ad when its time is up.
 */
class SplashAdEndRunnable implements Runnable {
    final SplashActivity activity;

    SplashAdEndRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runs after AD_SHOW_TIME; endAd removes it when skip comes first.
        activity.endAd();
    }
}
