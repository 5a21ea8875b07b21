/*
 * Callback pair telling when scrolling of a WheelView starts and finishes.
 */
package com.galrono.firstp2p.view;

public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
