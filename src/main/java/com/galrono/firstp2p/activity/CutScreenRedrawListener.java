/*
 * Result callback that enables or disables CutScreenActivity's redraw image from its first data
 * argument.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;

/** Handles redraw button state toggle */
class CutScreenRedrawListener implements ResultCallback {

    final CutScreenActivity activity;

    CutScreenRedrawListener(CutScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object... data) {
        // data[0] must be present; only a case-insensitive "true" enables the image.
        activity.img_redraw.setEnabled(Boolean.parseBoolean(data[0].toString()));
    }
}
