/*
 * Click handler for the screenshot dialog that dismisses the dialog held by the shared
 * ScreenshotObserver, which must already have created it.
 */
package com.galrono.firstp2p.util;

import android.view.View;

class ScreenshotCloseListener implements View.OnClickListener {
    final ScreenshotObserver observer;

    ScreenshotCloseListener(ScreenshotObserver screenshotObserver) {
        this.observer = screenshotObserver;
    }

    @Override
    public void onClick(View v) {
        this.observer.dialog.dismiss();
    }
}
