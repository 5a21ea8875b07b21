/*
 * OkHttp callback for ZarkerNewsActivity's news request. OkHttp calls it off the main thread, so
 * it only reads and parses the body there. Results go to the UI as tasks posted to the activity's
 * handler: the failure task for a network or body-read error, the success task with the parsed
 * list, or the empty task when parsing returns null.
 */
package com.galrono.firstp2p.activity;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class ZarkerNewsCallback implements Callback {

    final ZarkerNewsActivity activity;

    ZarkerNewsCallback(ZarkerNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        activity.handler.post(new ZarkerNewsFailureTask(this));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String data;
        try {
            data = response.body().string();
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }

        final List list = activity.parseNewsList(data);

        if (list != null) {
            activity.handler.post(new ZarkerNewsSuccessTask(this, list));
        } else {
            activity.handler.post(new ZarkerNewsEmptyTask(this));
        }
    }
}
