/*
 * Stand-in for the copy of Volley that the device-fingerprint SDK bundles under this package (not
 * published anywhere): only the members the SDK calls. HTTP is done with okhttp, responses and
 * errors are delivered on the main looper as Volley does.
 */
package cn.com.dorrario.volley;

/**
 * One HTTP request. Subclasses give the body, turn the response bytes into T and hand T on.
 */
public abstract class Request<T> {

    public interface Method {
        int GET = 0;
        int POST = 1;
    }

    private final int method;
    private final String url;
    private final Response.ErrorListener errorListener;
    private DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy();

    public Request(int method, String url, Response.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public Request<?> setRetryPolicy(DefaultRetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    DefaultRetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    public byte[] getBody() {
        return null;
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    /**
     * Called on the network thread with the body of a 2xx response.
     */
    protected abstract T parseNetworkResponse(byte[] data) throws VolleyError;

    /**
     * Called on the main thread.
     */
    protected abstract void deliverResponse(T response);

    /**
     * Called on the main thread.
     */
    public void deliverError(VolleyError error) {
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }
}
