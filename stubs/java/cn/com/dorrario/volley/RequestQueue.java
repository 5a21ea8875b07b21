/*
 * Stand-in for the copy of Volley that the device-fingerprint SDK bundles under this package (not
 * published anywhere): only the members the SDK calls. HTTP is done with okhttp, responses and
 * errors are delivered on the main looper as Volley does.
 */
package cn.com.dorrario.volley;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

/**
 * Runs each added request on a background thread; nothing is cached.
 */
public class RequestQueue {

    public interface Cache {
        void clear();
    }

    private static final Cache NO_CACHE = () -> { };

    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "volley-network");
        t.setDaemon(true);
        return t;
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Clearing the cache returned here does nothing, unlike Volley, where getCache returns the
     * queue's own cache and clear empties it.
     */
    public Cache getCache() {
        return NO_CACHE;
    }

    /**
     * The request runs at once on the pool, with no cache lookup and no start call needed, unlike
     * Volley, whose add only queues it for the dispatchers that start() launches.
     */
    public <T> Request<T> add(final Request<T> request) {
        executor.execute(() -> perform(request));
        return request;
    }

    private <T> void perform(final Request<T> request) {
        DefaultRetryPolicy policy = request.getRetryPolicy();
        int timeout = policy.initialTimeoutMs;
        for (int attempt = 0; ; attempt++) {
            try {
                final T result = request.parseNetworkResponse(execute(request, timeout));
                mainHandler.post(() -> request.deliverResponse(result));
                return;
            } catch (SocketTimeoutException e) {
                if (attempt >= policy.maxNumRetries) {
                    postError(request, new VolleyError(e));
                    return;
                }
                timeout += (int) (timeout * policy.backoffMultiplier);
            } catch (IOException | RuntimeException e) {
                postError(request, new VolleyError(e));
                return;
            } catch (VolleyError e) {
                postError(request, e);
                return;
            }
        }
    }

    private byte[] execute(Request<?> request, int timeoutMs) throws IOException, VolleyError {
        OkHttpClient timed = client.newBuilder().connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMs, TimeUnit.MILLISECONDS).writeTimeout(timeoutMs, TimeUnit.MILLISECONDS).build();
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
        if (request.getMethod() == Request.Method.POST) {
            byte[] body = request.getBody();
            builder.post(RequestBody.create(MediaType.parse(request.getBodyContentType()), body == null ? new byte[0] : body));
        }
        try (okhttp3.Response response = timed.newCall(builder.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new VolleyError("HTTP " + response.code());
            }
            return response.body() == null ? new byte[0] : response.body().bytes();
        }
    }

    private void postError(final Request<?> request, final VolleyError error) {
        mainHandler.post(() -> request.deliverError(error));
    }
}
