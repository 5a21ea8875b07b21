/*
 * Shares one OkHttpClient for asynchronous GET and download requests, and delivers every result on
 * the main thread. get sends responses through JsonResponseCallback, which converts the body to
 * the callback's type argument. download sends them through DownloadCallback, which writes the
 * body to a file. Both report back through notifySuccess or notifyFailure, which post a runnable
 * to the main-thread Handler.
 */
package com.galrono.firstp2p.util;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Http client based on okhttp.
 */
public class HttpClient {

    private static HttpClient instance;

    private Map<String, String> headers;
    private OkHttpClient client;
    private Handler mainHandler;
    /**
     * Package-visible so JsonResponseCallback can parse bodies with this shared Gson instance.
     */
    Gson gson;

    private HttpClient() {
        headers = new HashMap<String, String>();
        client = new OkHttpClient();
        mainHandler = new Handler(Looper.getMainLooper());
        gson = new Gson();
    }

    /**
     * Creates the instance lazily and checks again under the class lock, so concurrent first calls
     * build only one client.
     */
    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    private void enqueueGet(String url, ResponseCallback callback) {
        Request.Builder requestBuilder = new Request.Builder();
        Request request = requestBuilder.url(url).build();
        enqueue2(callback, request);
    }

    private void enqueueDownload(String url, String destPath, ResponseCallback callback) {
        Request request = new Request.Builder().url(url).build();
        Call call = client.newCall(request);
        call.enqueue(new DownloadCallback(this, callback, destPath));
    }

    public static void get(String url, ResponseCallback callback) {
        getInstance().enqueueGet(url, callback);
    }

    /**
     * On success the callback receives the absolute path of the file written at destPath.
     */
    public static void download(String url, String destPath, ResponseCallback callback) {
        getInstance().enqueueDownload(url, destPath, callback);
    }

    private void enqueue2(ResponseCallback callback, Request request) {
        client.newCall(request).enqueue(new JsonResponseCallback(this, callback));
    }

    /**
     * Posting to mainHandler moves the callback off OkHttp's worker thread, so onSuccess and
     * onFailure may touch UI.
     */
    void notifyFailure(Call call, Exception e, ResponseCallback callback) {
        mainHandler.post(new FailureNotifier(this, callback, call, e));
    }

    void notifySuccess(Object obj, ResponseCallback callback) {
        mainHandler.post(new SuccessNotifier(this, callback, obj));
    }

    /**
     * Must be subclassed with a concrete type argument, such as an anonymous new
     * ResponseCallback<String>() {...}, because the constructor reads that argument by reflection.
     */
    public static abstract class ResponseCallback<T> {

        Type responseType;

        public ResponseCallback() {
            responseType = resolveResponseType(this.getClass());
        }

        public abstract void onSuccess(T result);

        public abstract void onFailure(Call call, Exception e);

        /**
         * Only the immediate superclass is examined. A raw subclass has a plain Class there and
         * fails with "Missing type parameter.". For ResponseCallback<String> the result is
         * String.class, which makes JsonResponseCallback skip JSON parsing.
         */
        static Type resolveResponseType(Class<?> subclass) {
            Type call = subclass.getGenericSuperclass();
            if (call instanceof java.lang.Class) {
                throw new RuntimeException("Missing type parameter.");
            }
            ParameterizedType parameterized = (ParameterizedType) call;
            return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
        }
    }
}
