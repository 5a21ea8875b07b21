// Stand-in for the ZBar scanner's idle timer (com.zbar.lib), which no package served here
// provides. With no camera no scan runs, so there is nothing to time.
package com.zbar.lib.c;

import android.app.Activity;

public class InactivityTimer {

    public InactivityTimer(Activity activity) {
    }

    public void onActivity() {
    }

    public void shutdown() {
    }
}
