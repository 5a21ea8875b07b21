/*
 * Retry policy for Apache HttpClient: a request that fails with any I/O error is retried until it
 * has run three times.
 */
package com.galrono.firstp2p.network;

import java.io.IOException;

import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.HttpContext;

final class RetryHandler implements HttpRequestRetryHandler {

    @Override
    public boolean retryRequest(IOException exception, int executionCount, HttpContext context) {
        // do not retry if over max retry count
        if (executionCount >= 3) {
            return false;
        }
        return true;
    }
}
