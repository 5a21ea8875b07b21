/*
 * Handles the owned-medal reply for TabNewMainActivity by storing the new medals on the activity
 * and opening its medal dialog.
 */
package com.galrono.firstp2p.activity;

import com.galrono.firstp2p.BaseActivity;
import com.galrono.firstp2p.network.HttpCallback;
import com.galrono.firstp2p.vo.MedalOwned;

/**
 * Keeps the newly got medals and shows them.
 */
class MainMedalCallback extends HttpCallback<MedalOwned> {
    final TabNewMainActivity activity;

    MainMedalCallback(TabNewMainActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(MedalOwned owned) {
        // A null reply, a null array or an empty array leaves the stored medals unchanged and
        // shows no dialog.
        if (owned != null && owned.ownedMedals != null && owned.ownedMedals.length > 0) {
            // Set first because showMedalDialog runs right after on the same activity.
            activity.medals = owned.ownedMedals;
            activity.showMedalDialog();
        }
    }
}
