/*
 * OkHttp callback for the consultation detail request. OkHttp delivers it off the UI thread, so it
 * only reads the body here and posts the text, or a failure runnable, to the activity's handler,
 * which updates the views.
 */
package com.galrono.firstp2p.stock.ui;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class ConsultationResponseCallback implements Callback {

    final StockConsultationDetailActivity activity;

    ConsultationResponseCallback(StockConsultationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        activity.handler.post(new ConsultationFailureRunnable(this));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        final String content;
        try {
            // If reading the body fails, the same onFailure path runs, so the user sees the same
            // network error as for a failed call.
            content = response.body().string();
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
        activity.handler.post(new ConsultationResponseRunnable(this, content));
    }
}
