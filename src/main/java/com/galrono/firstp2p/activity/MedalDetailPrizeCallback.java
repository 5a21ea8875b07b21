/*
 * When the prize claim request succeeds, dismisses the progress indicator and opens
 * MedalGotPrizeActivity. The response body is ignored, and errors get only the base HttpCallback
 * handling.
 */
package com.galrono.firstp2p.activity;

import android.content.Intent;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;

/**
 * 领取奖励信息回调
 */
class MedalDetailPrizeCallback extends HttpCallback {
    final MedalDetailActivity activity;

    MedalDetailPrizeCallback(MedalDetailActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.getBaseActivity().getProgressHelper().dismiss();

        //jump gotprize activity
        Intent intent = new Intent(activity.getBaseActivity(),MedalGotPrizeActivity.class);
        activity.getBaseActivity().startActivity(intent);
    }
}
