/*
 * Reports a failed fingerprint network request to the requester's callback as a "Network Error"
 * exception that carries the error's message.
 */
package cn.com.dorrario.android.a;

import cn.com.dorrario.android.entity.FingerprintException;
import cn.com.dorrario.volley.Response;
import cn.com.dorrario.volley.VolleyError;

class FingerprintErrorListener implements Response.ErrorListener {

    FingerprintRequester requester;

    FingerprintErrorListener(FingerprintRequester requester) {
        this.requester = requester;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (requester.callback != null) {
            // The callback is read from the requester when the error arrives, so it is the one set
            // most recently, not the one set when the request was sent.
            requester.callback.onFailed(new FingerprintException("Network Error", error.getMessage()));
        }
    }
}
