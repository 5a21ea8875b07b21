/*
 * When medal data arrives, builds the selected prize IDs from the map passed as the first
 * argument, then requests the awards.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.callback.ResultCallback;

import java.util.HashMap;

class MedalDetailDataListener implements ResultCallback {
    final MedalDetailActivity activity;

    MedalDetailDataListener(MedalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object... args) {
        // The caller must pass a HashMap as args[0].
        HashMap result = (HashMap) args[0];
        activity.selectedPrizeIds = activity.buildPrizeIds(result);
        // selectedPrizeIds is stored before requestAwards is called.
        activity.requestAwards();
        //give rewards
    }
}
