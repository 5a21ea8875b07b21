/*
 * Waits 800 ms off the UI thread, then asks the keyboard window's surrounding view, if one was
 * set, to redraw.
 */
package com.melnetec.plugin.verify.views;

class InvalidateRunnable implements Runnable {

    final HeadClickListener parent;

    InvalidateRunnable(HeadClickListener v) {
        parent = v;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(800);
            if (parent.window.wholeView != null) {
                // postInvalidate may be called from this non-UI thread.
                parent.window.wholeView.postInvalidate();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
