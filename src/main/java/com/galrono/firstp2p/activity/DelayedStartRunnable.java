package com.galrono.firstp2p.activity;

import android.os.Bundle;

import com.galrono.firstp2p.MobileApplication;
import com.galrono.firstp2p.util.StringUtil;

/**
 * Leaves the brand screen for the guide or main screen. A push type and id in the extras are
 * parked on the application, where the main screen picks them up.
 */
class DelayedStartRunnable implements Runnable {
    final SplashScreenActivity activity;
    final Bundle extras;

    DelayedStartRunnable(SplashScreenActivity activity, Bundle extras) {
        this.activity = activity;
        this.extras = extras;
    }

    @Override
    public void run() {
        // Only a non-empty type counts as a push; the id is stored as the push data even when it
        // is absent.
        if (extras != null && !StringUtil.isEmpty(extras.getString("type"))) {
            MobileApplication app = (MobileApplication) activity.getApplication();
            app.setPushType(extras.getString("type"));
            app.setPushData(extras.getString("id"));
        }
        SplashActivity.launchGuideOrMain(activity);
        // Finishing after the launch means back from the next screen does not return to the brand
        // screen.
        activity.finish();
    }
}
