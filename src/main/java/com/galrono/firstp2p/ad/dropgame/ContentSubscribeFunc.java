/*
 * Observable source that builds the gift sprites for a game dialog, then emits one null item so
 * the subscriber can start the round.
 */
package com.galrono.firstp2p.ad.dropgame;

import rx.Observable;
import rx.Subscriber;

class ContentSubscribeFunc implements Observable.OnSubscribe<Void> {
    final DropGameAdController.DropGameDialog dialog;

    ContentSubscribeFunc(DropGameAdController.DropGameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void call(Subscriber<? super Void> subscriber) {
        prepareGiftDrop(subscriber);
    }

    public void prepareGiftDrop(Subscriber<? super Void> subscriber) {
        dialog.dropper.prepareGifts();
        // No onCompleted follows; this single null only signals that prepareGifts has filled the
        // dropper's queue.
        subscriber.onNext(null);
    }

}
