/*
 * Stand-in for the copy of Volley that the device-fingerprint SDK bundles under this package (not
 * published anywhere): only the members the SDK calls. HTTP is done with okhttp, responses and
 * errors are delivered on the main looper as Volley does.
 */
package cn.com.dorrario.volley;

public class VolleyError extends Exception {

    public VolleyError(String message) {
        super(message);
    }

    public VolleyError(Throwable cause) {
        super(cause);
    }
}
