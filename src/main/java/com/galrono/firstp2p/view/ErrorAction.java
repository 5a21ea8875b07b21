/*
 * RxJava error callback for a HomeCardGeneral; call hands each Throwable to handleError, whose
 * body does nothing.
 */
package com.galrono.firstp2p.view;

import rx.functions.Action1;

class ErrorAction implements Action1<Throwable> {

    final HomeCardGeneral card;

    ErrorAction(HomeCardGeneral card) {
        this.card = card;
    }

    @Override
    public void call(Throwable throwable) {
        handleError(throwable);
    }

    // errors are ignored
    public void handleError(Throwable throwable) {
    }
}
