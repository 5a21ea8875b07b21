/*
 * Stand-in for the copy of Volley that the device-fingerprint SDK bundles under this package (not
 * published anywhere): only the members the SDK calls. HTTP is done with okhttp, responses and
 * errors are delivered on the main looper as Volley does.
 */
package cn.com.dorrario.volley;

/**
 * Timeout of the first try, how many times a timed-out request is tried again, and by how much
 * the timeout grows each time (timeout += timeout * backoffMultiplier).
 */
public class DefaultRetryPolicy {
    final int initialTimeoutMs;
    final int maxNumRetries;
    final float backoffMultiplier;

    public DefaultRetryPolicy() {
        this(2500, 1, 1f);
    }

    public DefaultRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        this.initialTimeoutMs = initialTimeoutMs;
        this.maxNumRetries = maxNumRetries;
        this.backoffMultiplier = backoffMultiplier;
    }
}
