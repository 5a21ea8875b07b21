package com.galrono.firstp2p.activity;

/**
 * 上传反馈
 */
class FeedbackUploadRunnable implements Runnable {
    final FeedbackActivity activity;

    FeedbackUploadRunnable(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Saves the screenshot the activity holds when this runs, not when the runnable was
        // created.
        activity.saveScreenshot(activity.screenshot);
    }
}
