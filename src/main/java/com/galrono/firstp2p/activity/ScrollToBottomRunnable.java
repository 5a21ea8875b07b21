/*
 * When run, scrolls the log watch screen's scroll container to its bottom so the newest log text
 * is visible.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

class ScrollToBottomRunnable implements Runnable {
    final LogWatchActivity activity;

    ScrollToBottomRunnable(LogWatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scroll_content.fullScroll(View.FOCUS_DOWN);
    }
}
