/*
 * Forwards each click to the medal detail activity's collect handler.
 */
package com.galrono.firstp2p.activity;

import android.view.View;

class MedalDetailClickListener implements View.OnClickListener {
    final MedalDetailActivity activity;

    MedalDetailClickListener(MedalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleCollectClick();
    }
}
