/*
 * A single-method callback that receives the result of an asynchronous step, such as a certificate
 * or a sign response.
 */
package com.galrono.firstp2p.stock.sign;

public abstract class ResultCallback<T> {
    public abstract void onResult(T result);
}
