/*
 * Click handler for the screenshot dialog that closes it and opens the screen built by
 * FeedbackActivity.createIntent, passing true and the observer's screenshotId.
 */
package com.galrono.firstp2p.util;

import android.content.Intent;
import android.view.View;

import com.galrono.firstp2p.activity.FeedbackActivity;

class ScreenshotFeedbackListener implements View.OnClickListener {
    final ScreenshotObserver observer;

    ScreenshotFeedbackListener(ScreenshotObserver screenshotObserver) {
        this.observer = screenshotObserver;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the feedback screen is started.
        this.observer.dialog.dismiss();
        this.observer.activity
                .startActivity(new Intent(FeedbackActivity.createIntent(
                        this.observer.activity, true, this.observer.screenshotId)));
    }
}
