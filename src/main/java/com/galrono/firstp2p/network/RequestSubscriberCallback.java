/*
 * Adapts HttpCallback to an RxJava subscriber: success emits the result and then completes, and
 * errors become an ObservableRequest.ApiException.
 */
package com.galrono.firstp2p.network;

import com.galrono.firstp2p.BaseActivity;

import rx.Subscriber;

class RequestSubscriberCallback extends HttpCallback {
    final RequestSubscriber parent;
    final Subscriber subscriber;

    RequestSubscriberCallback(RequestSubscriber parent, BaseActivity activity, Subscriber subscriber) {
        super(activity);
        this.parent = parent;
        this.subscriber = subscriber;
    }

    @Override
    public void onSuccess(Object result) {
        subscriber.onNext(result);
        subscriber.onCompleted();
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        // Errors are dropped once the subscriber has unsubscribed or the activity is finishing.
        // Otherwise the base toast runs only when toastOnError is set.
        if (subscriber.isUnsubscribed() || parent.activity.isFinishing()) {
            return;
        }

        if (parent.toastOnError) {
            super.onError(errorCode, errorMsg);
        }
        subscriber.onError(new ObservableRequest.ApiException(errorCode, errorMsg));
    }


}
