/*
 * Sends a device fingerprint request as a JSON POST through a lazily created request queue and
 * routes the outcome to a single registered callback. Callers set a context and a callback on the
 * shared instance, then call sendRequest. The response and error listeners hold this requester and
 * read its callback and context only when a result arrives. Any failure while setting up or
 * queuing the request is reported through the same callback instead of being thrown.
 */
package cn.com.dorrario.android.a;

import android.content.Context;

import cn.com.dorrario.android.configuration.BSPolicy;
import cn.com.dorrario.android.entity.FingerprintException;
import cn.com.dorrario.android.entity.FingerprintRequest;
import cn.com.dorrario.android.fingerprint.FRMS;
import cn.com.dorrario.android.fingerprint.FingerCallBack;
import cn.com.dorrario.android.tool.ConfigValues;
import cn.com.dorrario.android.tool.Logger;
import cn.com.dorrario.volley.DefaultRetryPolicy;
import cn.com.dorrario.volley.Request;
import cn.com.dorrario.volley.RequestQueue;
import cn.com.dorrario.volley.toolbox.Volley;

public class FingerprintRequester {
    private RequestQueue requestQueue;
    Context context;
    FingerCallBack callback;

    /**
     * Returns the one shared instance from SingletonHolder, so the context and callback set here
     * are seen by every caller.
     */
    public static FingerprintRequester getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void setContext(Context c) {
        context = c;
    }

    public void sendRequest(FingerprintRequest request) {
        try {
            // The queue is created on first send from the application context, so setContext must
            // be called first; if it is not, the null context throws and the catch below reports
            // NETWORK_ERROR1.
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(context.getApplicationContext());
            }
            if (requestQueue == null) {
                if (callback != null) {
                    callback.onFailed(new FingerprintException("NETWORK_ERROR1", ""));
                }
                return;
            }
            // Clears the queue's whole cache before each send, so nothing cached from an earlier
            // request stays in it.
            requestQueue.getCache().clear();
            Logger.info(FingerprintRequest.toJson(request).toString());
            // The request body is converted to JSON a second time here, after the copy made for
            // logging; both listeners receive this requester rather than the callback itself.
            FingerprintJsonRequest myRequest = new FingerprintJsonRequest(this, Request.Method.POST, ConfigValues.url, FingerprintRequest.toJson(request), new FingerprintResponseListener(this), new FingerprintErrorListener(this));
            // Timeout, retry count and backoff come from the current policy when one exists;
            // otherwise the library's default retry policy applies.
            BSPolicy bsPolicy = FRMS.getInstance().getPolicy();
            if (bsPolicy != null) {
                myRequest.setRetryPolicy(new DefaultRetryPolicy(bsPolicy.getTimeout(), bsPolicy.getRetryCount(), bsPolicy.getBackoffMult()));
            } else {
                myRequest.setRetryPolicy(new DefaultRetryPolicy());
            }
            requestQueue.add(myRequest);
        } catch (Exception e) {
            if (callback != null) {
                callback.onFailed(new FingerprintException("NETWORK_ERROR1", ""));
            }
        }
    }

    public void setCallBack(FingerCallBack callback) {
        this.callback = callback;
    }
}
