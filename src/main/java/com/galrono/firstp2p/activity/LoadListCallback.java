package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;

/**
 * Registered for the record lists screen: result 1 closes it, as on the other screens.
 */
class LoadListCallback implements ResultCallback {
    final LoadListActivity activity;

    LoadListCallback(LoadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int type, Object... results) {
        // Other result types are ignored, and closing the screen is the only effect.
        if (type == 1) {
            activity.finish();
        }
    }
}
