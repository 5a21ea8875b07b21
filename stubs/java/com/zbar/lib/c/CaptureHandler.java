// Stand-in for the ZBar scanner's decode loop (com.zbar.lib), which no package served here
// provides. With no camera there are no frames, so it never decodes anything.
package com.zbar.lib.c;

import android.app.Activity;
import android.os.Handler;

public class CaptureHandler extends Handler {

    public CaptureHandler(Activity activity) {
    }

    public void quitSynchronously() {
        removeCallbacksAndMessages(null);
    }
}
