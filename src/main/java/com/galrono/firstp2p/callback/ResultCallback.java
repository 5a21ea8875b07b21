package com.galrono.firstp2p.callback;

/**
 * Generic callback that receives an int result code and varargs of type T.
 */
public interface ResultCallback<T> {
    void onResult(int resultCode, T... args);
}
