/*
 * Handles a tap on one gesture timeout row: every row's check is cleared, this row is checked, the
 * list is redrawn, and the row's time is stored as the gesture time.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

import com.galrono.firstp2p.bean.GestureTimesBean;
import com.galrono.firstp2p.common.GestureLockHelper;

class GestureTimeClickListener implements View.OnClickListener {
    final GestureTimeSettingActivity.GestureTimeAdapter adapter;
    final GestureTimesBean bean;

    GestureTimeClickListener(GestureTimeSettingActivity.GestureTimeAdapter adapter,
                             GestureTimesBean bean) {
        this.adapter=adapter;
        this.bean=bean;
    }

    @Override
    public void onClick(View v) {
        // Clearing first keeps at most one row checked. Notifying after the flag is set makes the
        // list redraw with the new selection.
        adapter.activity.clearChecks();
        bean.setIscheck(true);
        adapter.notifyDataSetChanged();
        GestureLockHelper.setGestureTime(bean.getTime());
    }
}
