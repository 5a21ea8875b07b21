/*
 * Adapts an untyped Rx error action: each value is cast to Throwable and passed to onError.
 */
package com.galrono.firstp2p.view;

import rx.functions.Action1;

class HomeErrorAction implements Action1 {
    final HomeView homeView;

    HomeErrorAction(HomeView homeView){
        this.homeView = homeView;
    }

    @Override
    public void call(Object o) {
        onError((Throwable)o);
    }

    public void onError(Throwable e) {

    }
}
