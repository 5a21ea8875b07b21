/*
 * Callback receiving a WheelView and its current item index.
 */
package com.galrono.firstp2p.view;

public interface OnWheelSelectedListener {
    void onSelected(WheelView wheel, int currentItem);
}
