/*
 * Stand-in for the copy of Volley that the device-fingerprint SDK bundles under this package (not
 * published anywhere): only the members the SDK calls. HTTP is done with okhttp, responses and
 * errors are delivered on the main looper as Volley does.
 */
package cn.com.dorrario.volley.toolbox;

import android.content.Context;

import cn.com.dorrario.volley.RequestQueue;

public class Volley {

    public static RequestQueue newRequestQueue(Context context) {
        return new RequestQueue();
    }
}
