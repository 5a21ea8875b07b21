/*
 * Adapter observer that redraws the WheelView, passing true to invalidateWheel only when the data
 * set is invalidated.
 */
package com.galrono.firstp2p.view;

import android.database.DataSetObserver;

class WheelDataObserver extends DataSetObserver {
    final WheelView wheelView;

    WheelDataObserver(WheelView view) {
        this.wheelView = view;
    }

    public void onChanged() {
        wheelView.invalidateWheel(false);
    }

    public void onInvalidated() {
        wheelView.invalidateWheel(true);
    }
}
