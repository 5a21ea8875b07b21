/*
 * Volley request that sends a JSON object as its body and turns the reply bytes back into a
 * JSONObject for the response listener. The requester passed in is only stored on the request. A
 * reply that cannot be read as a JSON object is logged as a warning and rethrown as a VolleyError,
 * so it never reaches the response listener.
 */
package cn.com.dorrario.android.a;

import cn.com.dorrario.android.tool.Logger;
import cn.com.dorrario.volley.Request;
import cn.com.dorrario.volley.Response;
import cn.com.dorrario.volley.VolleyError;

import org.json.JSONObject;

import java.nio.charset.Charset;

/**
 * Posts the fingerprint request as a JSON body and reads the answer as a JSON object.
 */
class FingerprintJsonRequest extends Request<JSONObject> {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    final FingerprintRequester requester;
    private final JSONObject body;
    private final Response.Listener<JSONObject> listener;

    FingerprintJsonRequest(FingerprintRequester requester, int method, String url, JSONObject body,
                           Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.requester = requester;
        this.body = body;
        this.listener = listener;
    }

    @Override
    public byte[] getBody() {
        // A null body sends no body at all rather than the text "null". Otherwise the JSON text is
        // encoded as UTF-8, which matches the charset declared in the content type.
        return body == null ? null : body.toString().getBytes(UTF8);
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    protected JSONObject parseNetworkResponse(byte[] data) throws VolleyError {
        try {
            // The bytes are always decoded as UTF-8, whatever charset the server names. Empty
            // data, a JSON array or plain text all make this throw, and the catch below handles
            // each of them.
            return new JSONObject(new String(data, UTF8));
        } catch (Exception e) {
            Logger.warn("Fingerprint response is not JSON");
            throw new VolleyError(e);
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        // With a null listener, a successfully parsed reply is dropped without any notice.
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
