/*
 * RxJava OnSubscribe that, for each subscriber, sends the wrapped request through ApiClient. It
 * routes the outcome back to that subscriber through a RequestSubscriberCallback.
 */
package com.galrono.firstp2p.network;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.vo.RequestVo;

import rx.Observable;
import rx.Subscriber;

final class RequestSubscriber implements Observable.OnSubscribe {

    final BaseActivity activity;
    final boolean toastOnError;
    final RequestVo request;

    RequestSubscriber(BaseActivity activity, boolean toastOnError, RequestVo request) {
        this.activity = activity;
        this.toastOnError = toastOnError;
        this.request = request;

    }

    @Override
    public void call(Object o) {
        subscribeRequest((Subscriber) o);
    }


    public void subscribeRequest(final Subscriber subscriber) {
        HttpCallback httpCallback = new RequestSubscriberCallback(this, activity, subscriber);

        String url = this.request.getRequestUrl();
        // The callback needs the url so its error handling can recognise push and fund-server
        // requests.
        httpCallback.setUrl(url);

        ApiClient.sendRequest(request, httpCallback, activity.getRequestTag());
    }


}
