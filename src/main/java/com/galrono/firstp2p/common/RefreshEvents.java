package com.galrono.firstp2p.common;

/**
 * Events posted on the EventBus when a screen's data request has come back, so that views
 * waiting on it (the refresh button's spin, the timed refresh) can update.
 */
public class RefreshEvents {

    /**
     * This is the only value, so a receiver cannot tell from the type alone which screen's request
     * finished.
     */
    public enum RefreshType {
        DATA_REFRESH
    }
}
