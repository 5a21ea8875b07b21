/*
 * On any message, shows the home view's rookie popup using the medal amount and the collected
 * count from the progress captured at construction.
 */
package com.galrono.firstp2p.view;

import android.os.Handler;
import android.os.Message;

import com.galrono.firstp2p.vo.RookieProgressVo;

class RookieMedalHandler extends Handler {
    final HomeRookieProgressRequest owner;
    final RookieProgressVo vo;

    RookieMedalHandler(HomeRookieProgressRequest owner, RookieProgressVo vo){
        this.owner = owner;
        this.vo = vo;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.homeView.showRookiePopup(vo.rookieMedalamount, vo.MedalCountHasGot);
    }
}
