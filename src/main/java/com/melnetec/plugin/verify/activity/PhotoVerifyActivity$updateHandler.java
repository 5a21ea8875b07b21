/*
 * Receives the upload result that submitPhoto posts from its worker thread, and handles it on the
 * main thread where the handler was created in onCreate. A what of 0 recycles both card bitmaps
 * and closes the activity, a what of 1 passes msg.obj as a String to submitFailed, and any other
 * value is ignored.
 */
package com.melnetec.plugin.verify.activity;

import android.os.Handler;
import android.os.Message;

import com.melnetec.plugin.verify.utils.Logger;

class PhotoVerifyActivity$updateHandler extends Handler {

    /** Outer Activity */
    final PhotoVerifyActivity activity;

    PhotoVerifyActivity$updateHandler(PhotoVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Logger.d("updateHandler", "---------");
        // 0: submit succeeded, 1: submit failed
        if (msg.what == 0) {
            // Null checks cover cards whose capture never completed.
            if (activity.bankCardBitmap != null) {
                activity.bankCardBitmap.recycle();
            }
            if (activity.identityCardBitmap != null) {
                activity.identityCardBitmap.recycle();
            }
            activity.finish();
        } else if (msg.what == 1) {
            activity.submitFailed((String) msg.obj);
        }
    }
}
