/*
 * Stand-in for the copy of Volley that the device-fingerprint SDK bundles under this package (not
 * published anywhere): only the members the SDK calls. HTTP is done with okhttp, responses and
 * errors are delivered on the main looper as Volley does.
 */
package cn.com.dorrario.volley;

public class Response<T> {

    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }
}
