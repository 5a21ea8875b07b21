/*
 * Marks the matching top indicator dot as selected each time the gesture view reports a point, but
 * only while the activity's mode is 0.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.R;
import com.galrono.firstp2p.view.GestureLockView;

class GesturePWSelectListener implements GestureLockView.OnPointSelectedListener {
    final GesturePWActivity activity;

    GesturePWSelectListener(GesturePWActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onPointSelected(int index) {
        // The index must fall within dotViews, or the array lookup throws.
        if (activity.mode == 0)
            activity.dotViews[index].setImageResource(R.drawable.gesture_top_selected);
    }
}
