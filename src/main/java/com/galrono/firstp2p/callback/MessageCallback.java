package com.galrono.firstp2p.callback;

/**
 * Callback that receives one String message from its caller.
 */
public interface MessageCallback {
    void onMessage(String message);
}
