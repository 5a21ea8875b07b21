/*
 * Handles account results from an Rx stream: each value is cast to AccountVo, and onAccountLoaded
 * opens the protocol named by getIsdflh through a new navigator bound to the home activity.
 */
package com.galrono.firstp2p.view;

import com.galrono.firstp2p.util.TransProtocolNavigator;
import com.galrono.firstp2p.vo.AccountVo;

import rx.functions.Action1;

class HomeAccountAction implements Action1 {
    final HomeView homeView;

    HomeAccountAction(HomeView homeView){
        this.homeView = homeView;
    }

    @Override
    public void call(Object o) {
        onAccountLoaded((AccountVo) o);
    }

    public void onAccountLoaded(AccountVo account) {
        TransProtocolNavigator navigator = new TransProtocolNavigator(homeView.activity);
        navigator.openProtocol(account.getIsdflh());
    }
}
