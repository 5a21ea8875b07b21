/*
 * Turns an OkHttp response into a typed result for an HttpClient.ResponseCallback. Non-successful
 * statuses, I/O errors and JSON parse errors are reported through notifyFailure. A successful body
 * is passed through as a String or parsed with the client's Gson into responseType, then delivered
 * through notifySuccess on the main thread.
 */
package com.galrono.firstp2p.util;

import com.google.gson.JsonParseException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class JsonResponseCallback implements Callback {
    final HttpClient client;
    final HttpClient.ResponseCallback callback;

    JsonResponseCallback(HttpClient client, HttpClient.ResponseCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        client.notifyFailure(call, e, callback);
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            // Any status outside 200–299 closes the body and reports the status code as an
            // IOException.
            if (!response.isSuccessful()) {
                response.body().close();
                client.notifyFailure(call, new IOException("Unexpected HTTP status " + response.code()), callback);
                return;
            }
            String content = response.body().string();
            // A String type argument receives the raw body text unchanged; any other type goes
            // through Gson.
            if (callback.responseType == String.class) {
                client.notifySuccess(content, callback);
            } else {
                Object object = client.gson.fromJson(content, callback.responseType);
                client.notifySuccess(object, callback);
            }
        } catch (IOException e) {
            client.notifyFailure(call, e, callback);
        } catch (JsonParseException e) {
            client.notifyFailure(call, e, callback);
        }
    }
}
