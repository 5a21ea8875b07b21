/*
 * Callback for a WheelView whose value changes, given both the old and new values.
 */
package com.galrono.firstp2p.view;

public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
