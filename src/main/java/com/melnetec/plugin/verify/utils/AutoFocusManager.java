/*
 * Drives a repeating focus loop on a Handler. The constructor posts the first attempt, each
 * completed focus schedules the next one INTERVAL_MS later, and an autoFocus call that throws is
 * retried after the same delay. stop ends the loop by setting the flag, dropping the pending run
 * and cancelling focus.
 */
package com.melnetec.plugin.verify.utils;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;

/**
 * 拍照预览时每隔两秒自动对焦一次，直到 stop
 */
final class AutoFocusManager implements Camera.AutoFocusCallback {

    private static final long INTERVAL_MS = 2000L;

    private final Camera camera;
    /**
     * Bound to the constructing thread's Looper, so that thread must have one and every run
     * happens on it.
     */
    private final Handler handler = new Handler();
    /**
     * Checked before each focus and before rescheduling, so a callback that arrives after stop
     * does not restart the loop.
     */
    private boolean stopped;

    private final Runnable focus = new Runnable() {
        @Override
        public void run() {
            if (stopped) {
                return;
            }
            try {
                camera.autoFocus(AutoFocusManager.this);
            } catch (RuntimeException e) {
                // 预览未开始时对焦失败，下一轮再试
                handler.postDelayed(this, INTERVAL_MS);
            }
        }
    };

    AutoFocusManager(Context context, Camera camera) {
        this.camera = camera;
        handler.post(focus);
    }

    @Override
    public void onAutoFocus(boolean success, Camera theCamera) {
        if (!stopped) {
            handler.postDelayed(focus, INTERVAL_MS);
        }
    }

    void stop() {
        stopped = true;
        handler.removeCallbacks(focus);
        try {
            camera.cancelAutoFocus();
        } catch (RuntimeException e) {
            // 相机已释放
        }
    }
}
