package com.galrono.firstp2p.callback;

/**
 * Callback that receives a single int index from its caller.
 */
public interface IndexCallback {
    void onIndex(int index);
}
